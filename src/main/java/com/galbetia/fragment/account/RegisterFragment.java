/*
 * Runs a sign-up screen that collects a phone number, an SMS code and a password. The next button
 * is enabled only while the phone entry is 13 characters, the code is 6 and the password is at
 * least 6. Requesting a code first shows a confirmation dialog. The confirmed request goes through
 * the account manager and then locks the request link for a 60-second countdown. With the
 * agreement box checked, next posts the form to the backend register endpoint, and a reply code of
 * "0" triggers a second registration through the account manager before RegisterInfoFragment opens
 * with the phone and password. ButterKnife binds views in onCreateView and unbinds them in
 * onDestroyView, so late callbacks check that the activity or view is still present.
 */
package com.galbetia.fragment.account;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.AccountManager;
import galbetia.matrix.app.Matrix;
import galbetia.matrix.model.User;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.model.RegistBean;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.ErrorCodeUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ClearEditText;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFragment extends Fragment {
	public static final String TAG="RegisterFragment";
	@BindView(R.id.register_phone)
	ClearEditText phoneNum;
	@BindView(R.id.register_verifyCode)
	EditText verifyCode;
	@BindView(R.id.register_pwd)
	EditText pwd;
	@BindView(R.id.register_askVerifyCode)
	TextView askVerifyCode;
	@BindView(R.id.register_revealPassword)
	ImageView revealPassword;
	@BindView(R.id.next)
	Button next;
	@BindView(R.id.register_agreement)
	CheckBox agreement;
	@BindView(R.id.cb_empower)
	CheckBox cbEmpower;
    @BindView(R.id.register_error_phone)
    LinearLayout error_phone;
    @BindView(R.id.register_error_sms)
    LinearLayout error_sms;
    @BindView(R.id.register_error_pwd)
    LinearLayout error_pwd;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings; after that, the bound fields are
     * null.
     */
    Unbinder unbinder;
	
	public RegisterFragment() {
		// Required empty public constructor
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register, container, false);
		// Binding must come before the listener calls below, because every annotated field is null
		// until it runs.
		unbinder=ButterKnife.bind(this,view);
		phoneNum.addTextChangedListener(textWatcher);
		pwd.addTextChangedListener(textWatcher);
		verifyCode.addTextChangedListener(textWatcher);
		pwd.setTypeface(Typeface.DEFAULT);
		// Fetched once here and read later by smsVerify and registCloud; their subscribe blocks
		// skip the call if it is null.
		mAccountManager = Matrix.accountManager();
		initView();
		return view;
	}
	
	/**
	 * One watcher shared by all three fields, so an edit to any of them re-evaluates next from the
	 * current contents of all three. It does not look at the agreement box, so next can be enabled
	 * while that box is unchecked; OnClick covers that case with a toast.
	 */
	private TextWatcher textWatcher=new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// The emptiness tests use trimmed text, but the length tests use raw text. Thirteen
			// spaces therefore fail, while a six-character password with leading spaces passes
			// here even though registerLocal sends it trimmed.
			next.setEnabled(!TextUtils.isEmpty(phoneNum.getText().toString().trim()) && phoneNum.getText().toString().length() == 13 &&
					!TextUtils.isEmpty(pwd.getText().toString().trim()) && pwd.getText().toString().length() >= 6 &&
					!TextUtils.isEmpty(verifyCode.getText().toString().trim()) && verifyCode.getText().toString().length() == 6);
		}
	};

    /**
     * Each focus listener validates only when its field loses focus, showing or hiding that
     * field's error row. The phone test here trims before comparing with 13, unlike the watcher.
     */
    private void initView() {
        phoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if(phoneNum.getText().toString().trim().length()<13){
                        error_phone.setVisibility(View.VISIBLE);
                    }else{
                        error_phone.setVisibility(View.GONE);
                    }
                }
            }
        });

        verifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if(verifyCode.getText().toString().trim().length()<6){
                        error_sms.setVisibility(View.VISIBLE);
                    }else{
                        error_sms.setVisibility(View.GONE);
                    }
                }
            }
        });

        pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if(pwd.getText().toString().trim().length()<6){
                        error_pwd.setVisibility(View.VISIBLE);
                    }else{
                        error_pwd.setVisibility(View.GONE);
                    }
                }
            }
        });

		// The checkbox label is built from the base agreement string, a clickable protocol link,
		// the "and" string and a clickable clause link, appended in that order.
		agreement.setText(R.string.register_agreement);
		SpannableString useProtocol=new SpannableString(getString(R.string.useprotocol));
		useProtocol.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// Flipping the checked state here fires the checked-change listener set at the end
				// of initView, which recomputes or disables next.
				if(agreement.isChecked()){
					agreement.setChecked(false);
				}else{
					agreement.setChecked(true);
				}
				// Checked before casting getActivity, so nothing is navigated once the fragment
				// has lost its activity.
				if(FragmentUtil.judgeGetActivityCanUse(RegisterFragment.this)){
					FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, AgreementFragment.class, "AgreementFragment", true, true);
				}
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Both links are drawn in opaque red with no underline, overriding the default
				// link style from the superclass.
				ds.setColor(0xFFFF0000);
				ds.setUnderlineText(false);
			}
		},0,useProtocol.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreement.append(useProtocol);
		agreement.append(new SpannableString(getString(R.string.and)));
		SpannableString clause=new SpannableString(getString(R.string.clause));
		clause.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if(agreement.isChecked()){
					agreement.setChecked(false);
				}else{
					agreement.setChecked(true);
				}
				if(FragmentUtil.judgeGetActivityCanUse(RegisterFragment.this)){
					FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, PrivacyPolicyFragment.class, "PrivacyPolicyFragment", true, true);
				}
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(0xFFFF0000);
				ds.setUnderlineText(false);
			}
		},0,clause.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		agreement.append(clause);
		// Without LinkMovementMethod the TextView would not route touches to the ClickableSpans,
		// and neither link would open its screen.
		agreement.setMovementMethod(LinkMovementMethod.getInstance());

        agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box applies the same three field rules as the watcher; unchecking
                // always disables next.
                if(isChecked){
                    next.setEnabled(!TextUtils.isEmpty(phoneNum.getText().toString().trim()) && phoneNum.getText().toString().length() == 13 &&
                            !TextUtils.isEmpty(pwd.getText().toString().trim()) && pwd.getText().toString().length() >= 6 &&
                            !TextUtils.isEmpty(verifyCode.getText().toString().trim()) && verifyCode.getText().toString().length() == 6);
                }else{
                    next.setEnabled(false);
                }
            }
        });
    }

	@OnClick({R.id.register_revealPassword, R.id.register_askVerifyCode, R.id.next})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.register_revealPassword: {
				revealPassword();
				break;
			}
			case R.id.register_askVerifyCode: {
				showVerifyDialog();
				break;
			}
			case R.id.next: {
                //先勾选同意协议框，才可进行下一步
                if (agreement.isChecked()) {
                    // Next is disabled before the request so it cannot be submitted twice. Every
                    // failure path below enables it again while the screen is still in use.
                    next.setEnabled(false);
                    // registerLocal and registCloud run in sequence, and next stays disabled until
                    // one of them reports a failure or the screen moves on.
                    registerLocal();
                } else {
                        Toast.makeText(getActivity(), getString(R.string.register_tip), Toast.LENGTH_SHORT).show();
                    }

					break;
			}
		}
	}

	/**
	 * Form values are read at click time. The phone has all whitespace removed, the code and
	 * password are trimmed, and the empower box is sent as "1" or "0".
	 */
	private void registerLocal() {
		String phoneNumber=replaceBlank(phoneNum.getText().toString().trim());
		String verify=verifyCode.getText().toString().trim();
		String pws=pwd.getText().toString().trim();
		Map<String,String> map = new HashMap<>();
		map.put("phonenumber",phoneNumber);
		map.put("password",pws);
		map.put("verifyCode",verify);
		map.put("empower",cbEmpower.isChecked()?"1":"0");
		MyOkHttpUtils.get().registPost(MyUrlUtils.getFullURL("api/user/register"), map, new MyOkHttpUtils.CallBack<RegistBean>() {
			@Override
			public void onFailure(Exception e) {
				// Returns without touching next when the activity is no longer usable, since the
				// views may already be unbound.
				if (!FragmentUtil.judgeGetActivityCanUse(RegisterFragment.this)) return;
				next.setEnabled(true);
				Toast.makeText(getActivity(), getString(R.string.sign_up_fail), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(RegistBean obj) {
				if (!FragmentUtil.judgeGetActivityCanUse(RegisterFragment.this)) return;
				// Only a reply code of "0" continues to the account manager registration; any
				// other code re-enables next and shows the server's msg text.
				if ("0".equals(obj.code)) {
					registCloud();
				} else {
					next.setEnabled(true);
					Toast.makeText(getActivity(), obj.msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void registCloud() {
		// The fields are read again here rather than passed in from registerLocal, so any edits
		// made while the first request was pending are used.
		final String account=replaceBlank(phoneNum.getText().toString().trim());
		final String verify=verifyCode.getText().toString().trim();
		final String pws=pwd.getText().toString().trim();
		if(FragmentUtil.judgeGetActivityCanUse(this)){
			// The account manager call is started on a new thread, and both outcomes are delivered
			// on the main thread where views and fragments are touched.
			Completable.create(new CompletableOnSubscribe() {
				@Override
				public void subscribe(final CompletableEmitter emitter) throws Exception {
					if (mAccountManager != null) {
						mAccountManager.register(account, "", pws,verify, account,new MatrixCallback<User>() {
							@Override
							public void success(User user) {
								emitter.onComplete();
							}
							
							@Override
							public void error(MatrixError error) {
								emitter.onError(error);
							}
						});
					}
				}
			}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
				@Override
				public void run() throws Exception {
					// On success the phone and password go into the arguments bundle of a new
					// RegisterInfoFragment that replaces this screen.
					if(getActivity()!=null){
						Bundle bundle = new Bundle();
						bundle.putString("phoneNumber",account);
						bundle.putString("password",pws);
						RegisterInfoFragment registerInfoFragment = new RegisterInfoFragment();
						registerInfoFragment.setArguments(bundle);
						FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, registerInfoFragment, "RegisterInfoFragment", true, true);
					}
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {
					if (getActivity() != null) {
						if(throwable instanceof MatrixError){
							MatrixError error= (MatrixError) throwable;
							// An error code with no mapped text falls back to the generic sign-up
							// failure toast.
							String content= ErrorCodeUtils.getErrorContent(error.getErrorCode());
							if(TextUtils.isEmpty(content)){
								Toast.makeText(getActivity(), getString(R.string.sign_up_fail), Toast.LENGTH_SHORT).show();
							}else{
								// For error code 3502 the exist dialog is shown as well as the
								// mapped toast text.
								if(error.getErrorCode()==3502){
                                    showExistDialog();
                                }
								Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(getActivity(), getString(R.string.sign_up_fail), Toast.LENGTH_SHORT).show();
						}
						// Next is enabled again after any failure that arrives while attached and bound.
						if (next != null) next.setEnabled(true);
					}
				}
			});
		}
	}
	
	/**
	 * The dialog shows the entered phone number for confirmation. Confirm starts smsVerify, while
	 * cancel replaces the container with a fresh RegisterFragment.
	 */
	private void showVerifyDialog(){
		DialogUtils.showHelpDialog(getActivity(),getString(R.string.phone_confim), getString(R.string.sms_toast)+ phoneNum.getText().toString(), getString(R.string.cancel), getString(R.string.confim), new DialogUtils.OnDialogClick() {
			@Override
			public void onConfirm(Dialog dialog) {
				dialog.dismiss();
				smsVerify();
			}

			@Override
			public void onCancel(Dialog dialog) {
				dialog.dismiss();
				FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, RegisterFragment.class, "RegisterFragment", true, true);
			}
		});
	}

    /**
     * Confirm goes back through the activity. Cancel clears all three fields, and through the
     * watcher this disables next.
     */
    private void showExistDialog() {
        DialogUtils.showHelpDialog(getActivity(),null, getString(R.string.id_exist), getString(R.string.change_phone), getString(R.string.to_login), new DialogUtils.OnDialogClick() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                getActivity().onBackPressed();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                // Guards against a click that arrives after onDestroyView has unbound the fields.
                if (phoneNum == null) return;
                //清空手机号验证框和验证码框
                phoneNum.setText("");
                verifyCode.setText("");
                pwd.setText("");
            }
        });
    }
	
	/**
	 * The link is grayed and disabled before the request so it cannot be tapped twice. Success
	 * keeps it locked through countDown, and failure restores it through getValidation(false).
	 */
	private void smsVerify(){
		getValidation(true);
		Toast.makeText(getActivity(),getString(R.string.sms_send), Toast.LENGTH_SHORT).show();
		final String account=replaceBlank(phoneNum.getText().toString());
		// There is no subscribeOn here, so the account manager call starts on the calling main
		// thread; only the results are moved to the main thread explicitly.
		Completable.create(new CompletableOnSubscribe() {
			@Override
			public void subscribe(final CompletableEmitter emitter) throws Exception {
				if(mAccountManager!=null){
					mAccountManager.requireVerifyCode(account, 1, new MatrixCallback<Void>() {
						@Override
						public void success(Void aVoid) {
							emitter.onComplete();
						}
						
						@Override
						public void error(MatrixError error) {
							emitter.onError(error);
						}
					});
				}
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
			@Override
			public void run() throws Exception {
				if(getActivity()!=null){
					countDown();
					Toast.makeText(getActivity(), getString(R.string.sms_success), Toast.LENGTH_SHORT).show();
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				if(getActivity()!=null){
					getValidation(false);
					Toast.makeText(getActivity(),getString(R.string.sms_fail), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	private AccountManager mAccountManager;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be a BaseBaseActivity, or the cast on the next line throws.
		getActivity().setTitle(R.string.register);
		((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Listeners are cleared before unbinding because the fields are nulled by unbind. The null
		// checks in countDown, getValidation and the dialogs rely on this.
		phoneNum.setOnFocusChangeListener(null);
		verifyCode.setOnFocusChangeListener(null);
		pwd.setOnFocusChangeListener(null);
		unbinder.unbind();
	}

	/**
	 * The timer runs 60 seconds with 1-second ticks and is not cancelled on destroy, so each tick
	 * checks that the view is still bound.
	 */
	private void countDown() {
		//按钮变成灰色
		new CountDownTimer(60*1000,1000){
			@Override
			public void onTick(long millisUntilFinished) {
				if(askVerifyCode!=null){
					// The remaining seconds come from integer division, so 45500 ms left shows as
					// (45).
					askVerifyCode.setText(getString(R.string.ask_vercode_again)+"("+millisUntilFinished/1000+")");
					askVerifyCode.setTextColor(Color.parseColor("#b5b4b4"));
					askVerifyCode.setEnabled(false);
				}
			}

			@Override
			public void onFinish() {
				if (askVerifyCode!=null) {
					//按钮变成原来的颜色，可以使用
					askVerifyCode.setText(getString(R.string.ask_vercode));
					askVerifyCode.setTextColor(Color.parseColor("#f5231b"));
					askVerifyCode.setEnabled(true);
				}
			}
		}.start();
	}
	
	/**
	 * Passing true grays and disables the request link; false restores the red, enabled state used
	 * when the countdown ends.
	 */
	private void getValidation(boolean isGray){
		if(isGray){
			if(askVerifyCode!=null){
				askVerifyCode.setTextColor(Color.parseColor("#b5b4b4"));
				askVerifyCode.setEnabled(false);
			}
		}else{
			if(askVerifyCode!=null){
				askVerifyCode.setTextColor(Color.parseColor("#f5231b"));
				askVerifyCode.setEnabled(true);
			}
		}
	}
	
	private void revealPassword() {
		// The activated state of the icon is the visibility flag: activated shows the password as
		// plain text, otherwise it is masked.
		revealPassword.setActivated(!revealPassword.isActivated());
		pwd.setTransformationMethod(revealPassword.isActivated() ? HideReturnsTransformationMethod.getInstance()
				: PasswordTransformationMethod.getInstance());
		// The cursor moves to the trimmed length, which never exceeds the text length, so a
		// trailing space leaves the cursor before it.
		pwd.setSelection(pwd.getText().toString().trim().length());
	}
	
	/**
	 * Returns an empty string for null input. Because \s* also matches empty runs, replacing every
	 * match with nothing removes all whitespace, so a 13-character entry with two spaces comes
	 * back as 11 characters.
	 */
	private String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}
}
