/*
 * Is the first step of password recovery. The user types a phone number, and the button is enabled
 * only while the text is not blank and has exactly 13 characters. Pressing the button opens
 * ResetPasswordFragment, passing the number with its whitespace removed as the "mobile" argument.
 */
package com.galbetia.fragment.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.zenbetor.app.auth.ResetPasswordFragment;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFragment extends Fragment {

    public static final String TAG = "InputFragment";

    private ClearEditText find_phone;
    private RelativeLayout error;
    private Button getBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_input, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        find_phone = (ClearEditText) view.findViewById(R.id.find_phone);
        find_phone.setFlag(true);
        error = (RelativeLayout) view.findViewById(R.id.hint_phone);
        getBtn = (Button) view.findViewById(R.id.SmsVerifyBtn);
        // The listener is added only after getBtn is assigned, because afterTextChanged
        // dereferences getBtn.
        find_phone.addTextChangedListener(textWatcher);

        getBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle args = new Bundle();
                // The number is passed on with every whitespace character removed, under the key
                // "mobile" that the verify-code and new-password step reads.
                args.putString("mobile", replaceBlank(find_phone.getText().toString()));
                ResetPasswordFragment mSmsVertifyFragment = new ResetPasswordFragment();
                mSmsVertifyFragment.setArguments(args);

                // The cast requires the hosting activity to be an AppCompatActivity, and the new
                // fragment takes the place of whatever is in R.id.container.
                FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, mSmsVertifyFragment, "SmsVertifyFragment",
                        true, true);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.find_pwd);
        ((BaseBaseActivity)getActivity()).setDisplayHomeAsUpEnabled(true);
    }
    private String replaceBlank(String str) {
        String dest = "";
        Pattern p;
        Matcher m;
        if (str != null) {
            // The \s* alternative matches any run of whitespace, so every space, tab and line
            // break is dropped, and a null input yields an empty string.
            p = Pattern.compile("\\s*|\t|\r|\n");

            m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;

    }
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length is checked on the raw text, spaces included. So "123 4567 8901" (11
            // digits and two spaces, 13 characters) enables the button, while "12345678901" (11
            // characters) does not.
            getBtn.setEnabled(!TextUtils.isEmpty(find_phone.getText().toString().trim()) &&
                    find_phone.getText().toString().length() == 13);

        }
    };

}
