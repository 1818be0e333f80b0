package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;

/** Stand-in for the search view's text field: f asks to show the keyboard. Shape only. */
public final class SearchView {
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public boolean f;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
