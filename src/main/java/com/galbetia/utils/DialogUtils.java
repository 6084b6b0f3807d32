/*
 * Builds and shows the app's dialogs: custom-layout Dialogs for update prompts, a length-limited
 * text input and a temperature-correction editor, and AlertDialog-based message, confirm and list
 * dialogs. Each show method sets a layout, wires its buttons to a caller's listener interface,
 * shows the dialog and, for the custom layouts, sets the window width. Apart from the list picker,
 * a button tap only calls the listener with the dialog, so the listener decides when to dismiss,
 * and a null listener leaves the buttons inert. The update dialogs share dialog2, and the
 * temperature editor keeps its values in static strings.
 */
package com.galbetia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.viessmanndemo.R;
import com.zenbetor.app.component.helper.DisplayHelper;

import java.util.List;

/**
 * Static helpers that build and show dialogs. The static fields hold the most recent dialog and
 * the set-temperature state, so each new set-temperature call replaces the state earlier dialogs'
 * click handlers see.
 */
public class DialogUtils {

    /**
     * Room temperature last passed to showSetTempDialog; its add and delete handlers read it to
     * recompute the corrected value.
     */
    private static String roomtemp1 = "";
    /**
     * Current correction as a string. It starts as the passed tempCorrect, each add or delete tap
     * replaces it with a Double string such as "3.0", and onConfirm reports it.
     */
    private static String tempCorrect1 = "";
    /**
     * Correction at the moment the dialog opened. Subtracting it makes the corrected value start
     * at the room temperature and then move only by the change since opening, e.g. room 22,
     * correction 2, one add tap shows 23.0.
     */
    private static String wencha = "";
    /**
     * showInputDialog8 and showSetTempDialog assign this field to the dialog they create; their
     * click handlers pass their own dialog.
     */
    public static Dialog dialog;

    /**
     * Throwing here blocks instantiation even through reflection; the class is used only through
     * its static members.
     */
    private DialogUtils() throws Exception {
        throw new Exception("???");
    }

    /**
     * A non-null dialog is only shown again. Otherwise a new one wraps contentView in the content
     * LinearLayout of shadow_bg_transparent, closes on an outside touch and takes 75% of
     * DisplayHelper's screen width, truncated, e.g. 1080 gives 810. The parameter hides the static
     * dialog field. Pass the returned dialog back on later calls to reuse it; contentView must not
     * have a parent yet, since addView throws otherwise.
     */
    public static Dialog showContent(Activity activity, Dialog dialog, View contentView) {
        if (dialog == null){
            dialog = new Dialog(activity);
            // A zero ColorDrawable is fully transparent, so only the inflated layout's own
            // background is drawn around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            View root = LayoutInflater.from(activity).inflate(R.layout.shadow_bg_transparent, null);
            LinearLayout content_view = (LinearLayout) root.findViewById(R.id.content);
            content_view.addView(contentView);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = (int) (DisplayHelper.getScreenWidth() * 0.75);
            dialog.getWindow().setAttributes(p);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Set by both update dialogs. Their handlers read it when tapped, so each reports whichever
     * update dialog was created last.
     */
    private static Dialog dialog2;

    /**
     * Update prompt the user can close. The top-right close box and cancel both call onCancel and
     * confirm calls onConfirm, while back and outside touches do nothing. version_text must be
     * non-null because its toString builds the heading: a fixed prefix, then "V" and the version,
     * so "2.1" ends the heading with "V2.1".
     */
    public static void showUpdateConfirmDialog(Activity activity, CharSequence title_text, CharSequence msg_text,CharSequence version_text,final OnDialogClick clickListener) {
        dialog2 = new Dialog(activity);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog2.setContentView(R.layout.dialog_update_confirm);
        TextView dialogtitle = dialog2.findViewById(R.id.dialogtitle);
        TextView tv_dialog_title = dialog2.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_msg = dialog2.findViewById(R.id.tv_dialog_msg);
        TextView version = dialog2.findViewById(R.id.tv_dialog_version);
        FrameLayout x_right =  dialog2.findViewById(R.id.x_right);
        x_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onCancel(dialog2);
            }
        });
        dialog2.findViewById(R.id.tv_dialog_conform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onConfirm(dialog2);
            }
        });
        dialog2.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onCancel(dialog2);
            }
        });
        dialogtitle.setText("发现新版本V"+version_text.toString());
        tv_dialog_title.setText(title_text);
        version.setText(version_text);
        tv_dialog_msg.setText(msg_text);

        // The movement method makes link spans in msg_text tappable; a transparent highlight hides
        // the press colour.
        tv_dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());
        tv_dialog_msg.setHighlightColor(Color.TRANSPARENT);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setCancelable(false);
        dialog2.show();
        WindowManager.LayoutParams p = dialog2.getWindow().getAttributes();  //获取对话框当前的参数值
        // The int cast truncates, e.g. a 1080-pixel-wide display gives 756.
        p.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.7);    //宽度设置为屏幕宽度的70%
        dialog2.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Same flow as showUpdateConfirmDialog but with the dialog_force_update layout and no close
     * box, so confirm and cancel are the only ways out; what cancel then does is up to the
     * listener.
     */
    public static void showForceUpdateDialog(Activity activity, CharSequence title_text, CharSequence msg_text,CharSequence version_text,final OnDialogClick clickListener) {
        dialog2 = new Dialog(activity);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog2.setContentView(R.layout.dialog_force_update);
        TextView dialogtitle = dialog2.findViewById(R.id.dialogtitle);
        TextView tv_dialog_title = dialog2.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_msg = dialog2.findViewById(R.id.tv_dialog_msg);
        TextView version = dialog2.findViewById(R.id.tv_dialog_version);
        dialog2.findViewById(R.id.tv_dialog_conform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onConfirm(dialog2);
            }
        });
        dialog2.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onCancel(dialog2);
            }
        });
        dialogtitle.setText("发现新版本V"+version_text.toString());
        tv_dialog_title.setText(title_text);
        version.setText(version_text);
        tv_dialog_msg.setText(msg_text);
        dialog2.setCancelable(false);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
        WindowManager.LayoutParams p = dialog2.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.7);    //宽度设置为屏幕宽度的70%
        dialog2.getWindow().setAttributes(p);     //设置生效
    }
    /**
     * Both callbacks get the dialog so the implementer can dismiss it; the methods taking this
     * listener never dismiss on a button tap.
     */
    public interface OnDialogClick {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    /**
     * Input box capped at 20 units as measured by StringUtil.calculateCustomLength, with Chinese
     * ideographs counting two. A non-empty msgStr prefills it, and because this happens before the
     * watcher is attached, a longer prefill is not trimmed. Confirm hands the listener the
     * EditText and its trimmed text, which may be "".
     */
    public static void showInputDialog8(Activity activity, CharSequence titleStr, CharSequence hint, CharSequence msgStr, final OnInputDialogClick clickListener) {
        final Dialog dialog = new Dialog(activity);
        DialogUtils.dialog = dialog;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_input8);
        TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(titleStr);
        EditText input = dialog.findViewById(R.id.et_dialog_input);
        input.setHint(hint);
        if (!TextUtils.isEmpty(msgStr)) {
            input.setText(msgStr);
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 自定义长度超过20时去掉新输入的字符
                if(StringUtil.calculateCustomLength(s.toString())>20){
                    // This drops the newly typed characters from their end until the text fits,
                    // e.g. 11 Chinese characters (22) become 10 (20).
                    int end = start + count;
                    String str = s.toString();
                    // end starts just after the inserted characters and the loop never passes
                    // start, so text that was already there is kept. For example, pasting "ab"
                    // onto 19 units gives 21; the loop drops "b" and stops at 20.
                    while (end > start && StringUtil.calculateCustomLength(str) > 20) {
                        str = str.substring(0, end - 1) + str.substring(end);
                        end--;
                    }
                    // This setText re-enters onTextChanged; when the text now fits, that nested
                    // call changes nothing.
                    input.setText(str);
                    Editable eable = input.getText();
                    // setText puts the cursor at the start, so it is moved back after the kept input.
                    input.setSelection(Math.min(end, eable.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onCancel(dialog);
            }
        });
        dialog.findViewById(R.id.tv_dialog_conform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onConfirm(dialog, input, input.getText().toString().trim());
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Multiplying before dividing keeps the int math exact until the last step, e.g. 1080 * 21
        // / 30 = 756.
        p.width = activity.getResources().getDisplayMetrics().widthPixels * 21 / 30;    //宽度设置为屏幕宽度的70%
        p.gravity = Gravity.TOP;//设置dialog 在布局中的位置
        // With TOP gravity, y is the offset from the top edge, e.g. a 2340-pixel-high display
        // places the dialog 334 pixels down.
        p.y = activity.getResources().getDisplayMetrics().heightPixels / 7;
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * modifiedView is the dialog's EditText; data is its text with surrounding whitespace trimmed.
     */
    public interface OnInputDialogClick {
        void onConfirm(Dialog dialog, View modifiedView, String data);

        void onCancel(Dialog dialog);
    }

    /**
     * Editor for a temperature correction stepped by 1 within -8 to 8, showing the room
     * temperature, the correction and the corrected value. roomtemp and tempCorrect must be
     * numeric strings: Double.parseDouble throws for null or non-numeric input before anything is
     * shown. Confirm reports the correction string; cancel reports only the dialog.
     */
    public static void showSetTempDialog(Activity activity, CharSequence titleStr, CharSequence msgStr , String roomtemp,String tempCorrect,final OnSetTempDialogClick clickListener) {
        final Dialog dialog = new Dialog(activity);
        DialogUtils.dialog = dialog;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_settemp);
        TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(titleStr);

        TextView tv_dialog_msg = dialog.findViewById(R.id.tv_dialog_msg);
        tv_dialog_msg.setText(msgStr);

        TextView tvroomtemp = (TextView) dialog.findViewById(R.id.tv_now_temp);
        tvroomtemp.setText(roomtemp+"℃");

        final TextView tvtempCorrect = (TextView) dialog.findViewById(R.id.tv_tempCorrect);
        tvtempCorrect.setText(tempCorrect+"℃");


        roomtemp1 = roomtemp;
        tempCorrect1 = tempCorrect;
        wencha = tempCorrect;

        final   TextView tvCorrect_temp = (TextView) dialog.findViewById(R.id.tv_Correct_temp);
        // Because wencha equals tempCorrect here, this starts at the room temperature itself,
        // printed as a double, e.g. "22" shows "22.0℃".
        double correct_temp = Double.parseDouble(roomtemp) + Double.parseDouble(tempCorrect)-Double.parseDouble(wencha);
        tvCorrect_temp.setText(correct_temp +"℃");

        ImageView iv_Correct_del = (ImageView) dialog.findViewById(R.id.iv_Correct_del);
        iv_Correct_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the correction is above -8, and the step is clamped: -7.5
                // becomes -8.0 instead of -8.5, and at -8 taps do nothing.
                if(Double.parseDouble(tempCorrect1)>-8){
                    Double  tempold = Double.valueOf(Double.parseDouble(tempCorrect1))-1;
                    if(tempold<=-8){
                        tempold =-8.0;
                    }
                    tempCorrect1 =  ""+tempold ;
                    // Corrected value = room temperature + new correction - opening correction,
                    // e.g. room 22, opening 2 and new 1.0 give 21.0.
                    String tempCorrect_new =""+ (Double.valueOf(Double.parseDouble(roomtemp1)) + tempold -Double.parseDouble(wencha));
                    tvtempCorrect.setText(tempCorrect1+"℃");
                    tvCorrect_temp.setText(tempCorrect_new +"℃");
                }

            }
        });
        ImageView iv_Correct_add = (ImageView) dialog.findViewById(R.id.iv_Correct_add);
        iv_Correct_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the delete handler: it acts while the correction is below 8 and
                // clamps, e.g. 7.5 becomes 8.0.
                if(Double.parseDouble(tempCorrect1)<8){
                    Double  tempold = Double.valueOf(Double.parseDouble(tempCorrect1))+1;
                    if(tempold>=8){
                        tempold =8.0;
                    }
                    tempCorrect1 =  ""+tempold ;
                    String tempCorrect_new =""+ (Double.valueOf(Double.parseDouble(roomtemp1)) + tempold -Double.parseDouble(wencha));
                    tvtempCorrect.setText(tempCorrect1+"℃");
                    tvCorrect_temp.setText(tempCorrect_new +"℃");
                }

            }
        });
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onCancel(dialog);
            }
        });
        dialog.findViewById(R.id.tv_dialog_conform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without any tap this is the tempCorrect string exactly as passed; after a tap it
                // is a Double string such as "1.0".
                if (clickListener != null)
                    clickListener.onConfirm(dialog, tempCorrect1);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080-pixel width gives 864, and y puts the top a quarter of the way down,
        // 585 pixels on a 2340-pixel display.
        p.width = activity.getResources().getDisplayMetrics().widthPixels * 24 / 30;    //宽度设置为屏幕宽度的80%
        p.gravity = Gravity.TOP;//设置dialog 在布局中的位置
        p.y = activity.getResources().getDisplayMetrics().heightPixels / 4;
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * data is the correction as a numeric string, not the corrected temperature.
     */
    public interface OnSetTempDialogClick {
        void onConfirm(Dialog dialog, String data);

        void onCancel(Dialog dialog);
    }

    /**
     * Same as showContent; callers keep the returned dialog.
     */
    public static Dialog showContent2(Activity activity, Dialog dialog, View contentView) {
        return showContent(activity, dialog, contentView);
    }

    /**
     * Plain AlertDialog. A null title or left (cancel) text leaves that part out. The buttons only
     * call the listener, which dismisses the dialog; back or an outside touch reports onCancel.
     */
    private static Dialog showAlert(Activity activity, CharSequence title, CharSequence msg, CharSequence left, CharSequence right, boolean cancelable, final OnDialogClick clickListener) {
        final AlertDialog alert = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setNegativeButton(left, null).setPositiveButton(right, null).setCancelable(cancelable).create();
        // Runs on back or an outside touch only when cancelable is true, since the builder passes
        // that flag to the dialog.
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (clickListener != null)
                    clickListener.onCancel(alert);
            }
        });
        alert.show();
        // The buttons exist only once the dialog has been shown, so their listeners are set here.
        // Setting them directly replaces AlertDialog's own handling, which would otherwise dismiss
        // on a tap.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onCancel(alert);
            }
        });
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onConfirm(alert);
            }
        });
        return alert;
    }

    /** Message with cancel and confirm buttons. */
    public static void showDialog(Activity activity, String msg, OnDialogClick clickListener) {
        // Cancelable, so back or an outside touch also reaches onCancel.
        showAlert(activity, null, msg, activity.getString(R.string.cancel), activity.getString(R.string.confim), true, clickListener);
    }

    /** left is the cancel button, right the confirm button. */
    public static void showHelpDialog(Activity activity, CharSequence title, CharSequence msg, CharSequence left, CharSequence right, OnDialogClick clickListener) {
        showAlert(activity, title, msg, left, right, true, clickListener);
    }

    /** Only a confirm button; back does not close it. */
    public static void showConfirmDialog(Activity activity, CharSequence msg, OnDialogClick clickListener) {
        Dialog alert = showAlert(activity, null, msg, null, activity.getString(R.string.confim), false, clickListener);
        // Lets links in a SpannableString message be clicked.
        ((TextView) alert.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Asks whether the service centre may view the device. */
    public static void showEmpowerDialog(Activity activity, String msg, OnDialogClick clickListener) {
        showAlert(activity, null, msg, activity.getString(R.string.cancel), activity.getString(R.string.confim), true, clickListener);
    }

    /** User agreement and privacy policy; it stays until the user confirms or cancels. */
    public static void showAgreeDialog(Activity activity, OnDialogClick clickListener) {
        // The message joins the agreement text and the protocol title directly, then " / " and the
        // clause title.
        showAlert(activity, activity.getString(R.string.useprotocol),
                activity.getString(R.string.agreement) + activity.getString(R.string.useprotocol) + " / " + activity.getString(R.string.clause),
                activity.getString(R.string.cancel), activity.getString(R.string.confim), false, clickListener);
    }

    /** Empty input box with a hint, as showInputDialog8. */
    public static void showInputDialog(Activity activity, CharSequence titleStr, CharSequence hint, OnInputDialogClick clickListener) {
        // A null msgStr counts as empty, so the box starts blank and only the hint shows.
        showInputDialog8(activity, titleStr, hint, null, clickListener);
    }

    /** A list of choices; the listener gets the whole list and the picked index. */
    public static void showSelectDialog(Activity activity, final List<String> datas, final SelectListener listener) {
        // Unlike the buttons above, a setItems list is dismissed by AlertDialog after an item tap,
        // so the listener need not close it. The cast holds because AlertDialog is a Dialog.
        new AlertDialog.Builder(activity).setItems(datas.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null)
                    listener.onSelect((Dialog) d, datas, which);
            }
        }).show();
    }

    /**
     * data is the same list passed to showSelectDialog and selectIndex indexes it, e.g. picking
     * the second entry gives 1.
     */
    public interface SelectListener {
        void onSelect(Dialog dialog, List<String> data, int selectIndex);
    }

}
