/*
 * Builds a themed dialog that shows a title, loads a web page and offers one button whose click
 * goes to a caller's listener. The Builder gathers the four values through chained setters.
 * create() inflates the layout, fills it and returns the dialog without showing it, so the caller
 * must call show().
 */
package com.renrotec.powerskate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

// A dialog with a title, a web page and one button: layout dialog in style Dialog.
public class CustomDialog extends Dialog {

    /**
     * The theme is a style resource, and the Builder always passes R.style.Dialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String url;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * The stored listener is called directly on click, so it must be set before the button can
         * be pressed; it receives the dialog and BUTTON_POSITIVE.
         */
        public Builder setPositiveButton(String positiveButtonText,
                DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // Inflating with the dialog's own context makes the dialog theme apply to these views.
            View layout = LayoutInflater.from(dialog.getContext()).inflate(R.layout.dialog, null);
            dialog.setContentView(layout);

            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((WebView) layout.findViewById(R.id.web)).loadUrl(url);

            Button positiveButton = layout.findViewById(R.id.positiveButton);
            positiveButton.setText(positiveButtonText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            return dialog;
        }
    }
}
