package messaging.adapter;

import alignment.MessageAlignment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import messagecontext.MessageContext;

import messageitem.MessageItem;

import org.jetbrains.annotations.NotNull;

import typing.TypingRecyclerViewManager;

/**
 * One delegate per kind of message row; the adapter asks each delegate whether it supports a
 * message or view type.
 */
public interface MessageAdapterDelegate<R extends MessageAdapterDelegate.MessageHolder<?>> {
    @NotNull
    MessageHolder createViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, int viewType,
                       @NotNull MessageClickListener listener, @NotNull MessageContext messageContext, @NotNull MessageAlignment messageAlignment,
                       @NotNull MessageAlignment messageStatusAlignment, @NotNull TypingRecyclerViewManager typingRecyclerViewManager);

    /**
     * Must return a type for which isViewTypeSupported is true, or no delegate will build the
     * holder.
     */
    int getViewType(@NotNull MessageModel message);

    /**
     * Checked before getViewType is called for a message.
     */
    boolean isMessageSupported(@NotNull MessageModel message);

    boolean isViewTypeSupported(int viewType);

    interface MessageHolder<M> {}

    interface MessageClickListener {
        void onMessageClick(@NotNull MessageItem message);
    }
}
