package messaging.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import conversation.common.PreviousMessages;
import conversation.presenter.MessagePresenterFactory;
import conversation.ui.ClickUi;

import org.jetbrains.annotations.NotNull;

/**
 * One delegate per kind of message row; the adapter asks each delegate whether it supports a
 * message or view type.
 */
public interface MessageAdapterDelegate<R extends MessageAdapterDelegate.MessageHolder> {
    @NotNull
    MessageHolder createViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, int viewType,
                       @NotNull MessageClickListener listener, @NotNull MessagePresenterFactory messagePresenterFactory, @NotNull ClickUi integrationClickUi,
                       @NotNull ClickUi systemMessageClickUi, @NotNull PreviousMessages previousMessages);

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

    /** A message row; bind shows the message in it. */
    interface MessageHolder {
        void bind(@NotNull MessageModel message);
    }

    interface MessageClickListener {
        void onMessageClick(@NotNull MessageModel message);
    }
}
