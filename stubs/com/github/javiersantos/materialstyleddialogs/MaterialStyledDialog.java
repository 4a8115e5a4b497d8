// Stand-in for MaterialStyledDialog, which no registry serves: its Builder hands each call on to material-dialogs' MaterialDialog.Builder.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialStyledDialog {

    public static class Builder {

        private final MaterialDialog.Builder dialog;

        public Builder(Context context) {
            dialog = new MaterialDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            dialog.title(title);
            return this;
        }

        public Builder setIcon(int iconRes) {
            dialog.iconRes(iconRes);
            return this;
        }

        public Builder setDescription(CharSequence description) {
            dialog.content(description);
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            dialog.positiveText(text);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            dialog.onPositive(callback);
            return this;
        }

        /**
         * show hands back the MaterialDialog it shows, while the real Builder returns a
         * MaterialStyledDialog that wraps one.
         */
        public MaterialDialog show() {
            return dialog.show();
        }
    }
}
