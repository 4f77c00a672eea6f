/*
 * Callback contract for an article list: binding an Article into a ViewHolder at a position,
 * reacting when the selection and item state change, and reporting an Article-related error.
 */
package app.listeners;

import articles.Article;
import articles.ArticleList;
import articles.ArticleState;

import binding.BindContext;

import holders.ViewHolder;

import org.jetbrains.annotations.NotNull;

public interface ChangeListener {

    void onBind(@NotNull ViewHolder holder, int position, Article listItem, @NotNull BindContext context);

    void onChanged(Integer selected, @NotNull ArticleList previousItems, @NotNull ArticleState newItems);

    void onError(Article error);
}
