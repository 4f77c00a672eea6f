/*
 * Lets list items compare both identity and content against another item of type T.
 */
package common;

public interface DiffItem<T> {
    boolean areContentsTheSame(T other);

    boolean areItemsTheSame(T other);
}
