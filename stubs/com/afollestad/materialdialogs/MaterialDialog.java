package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * Replacement for material-dialogs' MaterialDialog (the served 0.9.x needs the old support
 * library, which is not served): an AppCompat AlertDialog with a title, a custom view and a
 * positive button that calls back.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private int layoutRes;
        private boolean wrapInScrollView;
        private CharSequence positiveText;
        private boolean cancelable = true;
        private SingleButtonCallback onPositive;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.layoutRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(@NonNull CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public MaterialDialog build() {
            // Builds a plain AppCompat AlertDialog that AppCompat lays out. material-dialogs' own
            // MaterialDialog is instead a Dialog subclass with the library's own layouts, so the
            // title, custom view and button here look and sit as an AlertDialog's do.
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            if (wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(view);
                view = scroll;
            }
            dialog.setView(view);
            dialog.setCancelable(cancelable);
            dialog.setButton(BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (onPositive != null) {
                        onPositive.onClick(dialog, DialogAction.POSITIVE);
                    }
                }
            });
            return dialog;
        }
    }
}
