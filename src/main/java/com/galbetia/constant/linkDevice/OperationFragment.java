/*
 * Shows a device-linking instruction screen whose tv_toast text combines a string resource with
 * three inline icons. onViewCreated configures the BaseActivity host and copies the room ID,
 * device ID, device type and Wi-Fi password from the arguments into fields. It then builds the
 * text. Tapping next asks FragmentUtil to replace the container with WifiOpTwoFragment.
 */
package com.galbetia.constant.linkDevice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CenterAlignImageSpan;
import com.zenbetor.app.repository.data.model.DeviceType;

@Deprecated(since = "已重构，见BoilerConfigNetworkActivity")
public class OperationFragment extends Fragment {
  public static final String TAG = "OperationFragment";

  @BindView(R.id.tv_toast)
  TextView mToast;

  @BindView(R.id.next)
  Button next;
  Unbinder mUnbinder;

  private int roomId = 0;
  private String deviceId = "";
  private String devicePassword = "";
  private DeviceType deviceType = DeviceType.DEFAULT;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_operation, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Runs after onCreateView has bound the views; the host must be a BaseActivity or the casts
   * throw ClassCastException.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    ((BaseActivity) getActivity()).show();
    getActivity().setTitle(R.string.link_stove);
    ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);

    // Without arguments, Bundle.EMPTY makes each read return its default: 0, "" or
    // DeviceType.DEFAULT.
    Bundle aBundle = getArguments() != null ? getArguments() : Bundle.EMPTY;
    roomId = aBundle.getInt("room_id", 0);
    deviceId = aBundle.getString("device_id", "");
    // valueOf throws IllegalArgumentException if device_type holds a name that matches no
    // DeviceType constant.
    deviceType =
        DeviceType.valueOf(aBundle.getString("device_type", DeviceType.DEFAULT.name()));
    devicePassword = aBundle.getString("device_wifi_password", "");

    // initView needs mToast, which bind in onCreateView has already set.
    initView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();
  }

  @OnClick(R.id.next)
  public void onClick() {
    // Navigation happens only while FragmentUtil reports the activity usable; otherwise the tap is
    // ignored.
    if (FragmentUtil.judgeGetActivityCanUse(this)) {
      FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container, WifiOpTwoFragment.class,
          "WifiOpTwoFragment", true, true);
    }


  }

    private void initView(){
         // The text is the no_toast string followed by ON in quotes. The spans below use fixed
         // offsets, so the combined text must have at least 9 characters or setSpan throws.
         SpannableString sp = new SpannableString(getString(R.string.no_toast) + "\"ON\"");
         // Each icon covers one character: offsets 4 to 5 cover the fifth character, 6 to 7 the
         // seventh and 8 to 9 the ninth.
         text_drawable(R.drawable.ic_mode, sp, 4, 5);
         text_drawable(R.drawable.ic_up, sp, 6, 7);
         text_drawable(R.drawable.pic_ok, sp, 8, 9);

         mToast.setText(sp);
    }


    private void text_drawable(int id, SpannableString sp, int x, int y) {
         Drawable drawable;
         drawable = ResourcesCompat.getDrawable(getResources(),id,null);
         // A drawable starts with empty bounds and would draw nothing inside the span, so its
         // bounds are set to its minimum size.
         drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
         CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
         sp.setSpan(imageSpan, x, y, 1);
   }
}
