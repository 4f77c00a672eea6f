/*
 * Provides a search field view that reads its hint from XML attributes in the constructor. It
 * inflates its content in onFinishInflate and toggles a clear icon and a voice icon as the text
 * changes. The binding is created only in onFinishInflate, so setText, setHint and getText fail
 * with a null binding if called before inflation finishes. Clicks on the two icons go to
 * ClickDelegate and ClickHandler, each built with this view.
 */
package coches.net.adList.views;

import bindings.FilterPickerBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import adlist.ui.ClickDelegate;
import adlist.ui.ClickHandler;

import coches.net.R;

import i4.c_2;

public class FilterPickerView extends FrameLayout {
    public static final int NO_FLAGS = 0;
    /**
     * Stays null until onFinishInflate finds all three required views.
     */
    public FilterPickerBinding binding;
    public final String hint;

    public interface FilterListener {
    }

    public FilterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled in finally, so it is released even if getString throws. The
        // hint stays null when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FilterPickerView);
        try {
            this.hint = a.getString(R.styleable.FilterPickerView_android_hint);
        } finally {
            a.recycle();
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes a child of this FrameLayout.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.filter_picker, this, false);
        addView(content);
        // i always holds the ID of the last lookup, so when a lookup returns null, the exception
        // below names that view.
        int i = R.id.edt_search;
        EditText searchText = (EditText) c_2.c(i, content);
        if (searchText != null) {
            i = R.id.search_clear;
            ImageView searchClear = (ImageView) c_2.c(i, content);
            if (searchClear != null) {
                i = R.id.search_voice_btn;
                ImageView btnVoice = (ImageView) c_2.c(i, content);
                if (btnVoice != null) {
                    this.binding = new FilterPickerBinding((CardView) content, searchText, searchClear, btnVoice);
                    searchText.setHint(this.hint);
                    this.binding.edtSearch.addTextChangedListener(new TextWatcher() {
                        @Override // android.text.TextWatcher
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override // android.text.TextWatcher
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // 0 and 8 are View.VISIBLE and View.GONE. Non-empty text shows the
                            // clear icon and hides the voice icon, and empty text does the
                            // reverse.
                            FilterPickerView.this.binding.searchClear.setVisibility(s.length() > 0 ? 0 : 8);
                            FilterPickerView.this.binding.searchVoiceBtn.setVisibility(s.length() == 0 ? 0 : 8);
                        }

                        @Override // android.text.TextWatcher
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    this.binding.searchClear.setOnClickListener(new ClickDelegate(this, 0));
                    this.binding.searchVoiceBtn.setOnClickListener(new ClickHandler(this, 0));
                    return;
                }
            }
        }
        // This point is reached only when one of the three lookups returned null.
        String resourceName = content.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public void setListener(FilterListener listener) {
    }

    public void setText(String text) {
        this.binding.edtSearch.setText(text);
    }

    public void setHint(String hint) {
        this.binding.edtSearch.setHint(hint);
    }

    /**
     * Returns the EditText's Editable as a CharSequence, so later edits show through the returned
     * object.
     */
    public CharSequence getText() {
        return this.binding.edtSearch.getText();
    }
}
