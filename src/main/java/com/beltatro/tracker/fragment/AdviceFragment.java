/*
 * Feedback screen where the user picks at most one of four category buttons, types up to 200
 * characters, enters a phone number and attaches up to three pictures, then submits them as one
 * request. onCreateView binds the views, creates the presenter and wires the photo popup, and
 * onViewClicked handles every bound click. A returned picture goes through onActivityResult to
 * onImageSelected, which fills the slot that currentImageIndex names. submitSuggestion validates
 * the form, maps the chosen button to a type number, encodes each filled slot and hands the
 * request to the presenter, whose callbacks show the outcome as a toast.
 */
package com.beltatro.tracker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.http.contract.AddSuggestionContract;
import com.beltatro.tracker.http.presenter2.AddSuggestionPresenter;
import com.beltatro.tracker.http.request.AddSuggestionRequest;
import com.beltatro.tracker.util.BitmapUtils;
import com.beltatro.tracker.util.IdCardValidator;
import com.beltatro.tracker.util.MediaManager;
import com.beltatro.tracker.util.UriUtil;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.widget.TakePhotoPopupWindow;

/**
 * Function:建议Fragment
 */
public class AdviceFragment extends BaseFragment implements AddSuggestionContract.View2 {


  /**
   * Set by AdviceFragment_ViewBinding during bind and nulled by unbind, so these views are usable
   * only between onCreateView and onDestroyView.
   */
  @BindView(R.id.btn_function) Button mFunctionBtn;
  @BindView(R.id.btn_experience) Button mExperBtn;
  @BindView(R.id.btn_new) Button mNewBtn;
  @BindView(R.id.btn_other) Button mOtherBtn;
  @BindView(R.id.image1) ImageView mImage1Btn;
  @BindView(R.id.image2) ImageView mImage2Btn;
  @BindView(R.id.image3) ImageView mImage3Btn;
  @BindView(R.id.text_advice) EditText mAdviceEt;
  @BindView(R.id.about_feedback_advice_text_count) TextView mTextCountTv;
  @BindView(R.id.text_tel) EditText mTelEt;
  /**
   * Kept so onDestroyView can release the bindings; unbinding it a second time throws.
   */
  Unbinder unbinder;
  //选中的单选类型ID
  int selectedTypeId;
  //是否存在图片
  boolean hasImage1 = false, hasImage2 = false, hasImage3 = false;
  //当前选中的图片索引
  int currentImageIndex = 1;
  /**
   * Both come from getInstance on mActivity in initView; the helper's getCurrentPath supplies the
   * camera result path in onActivityResult.
   */
  TakePhotoPopupWindow takePhotoPopup;
  MediaManager photoHelper;
  /**
   * A path is read only while its hasImage flag is true, so clearing a slot by dropping the flag
   * is enough.
   */
  String imagePath1 = "", imagePath2 = "", imagePath3 = "";
  /**
   * Holds an AddSuggestionPresenter built in initData with this fragment as its view.
   */
  private AddSuggestionContract.Model suggestionPresenter;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // mMainView is set before the base call and the bind, because ButterKnife.bind searches it for
    // every bound id and showPhotoPopup anchors the popup to it.
    mMainView = inflater.inflate(R.layout.fragment_about_feedback, container, false);
    super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, mMainView);
    // initData sets the title through mActionBarTitleTV, which this fragment never binds itself,
    // so it runs only after super.onCreateView and the bind.
    initData();
    initView();

    return mMainView;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void initView() {
    // Zero means no category, and submitSuggestion then sends type 0.
    selectedTypeId = 0;
    takePhotoPopup = TakePhotoPopupWindow.getInstance(mActivity);
    photoHelper = MediaManager.getInstance(mActivity);

    // Both popup actions start an activity for a result with the request codes onActivityResult
    // switches on; the popup stays open until an OK result arrives.
    takePhotoPopup.setTakePhotoOnclick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Log.d("debug", "showCamera");
        Intent intent = photoHelper.createImageCaptureIntent();
        startActivityForResult(intent, MediaManager.REQUEST_CAPTURE_IMAGE);
      }
    });
    takePhotoPopup.setChoseFileOnclick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Log.d("debug", "showCamera");
        Intent intent = photoHelper.createPickImageIntent();
        startActivityForResult(intent, MediaManager.REQUEST_PICK_IMAGE);
      }
    });

    mAdviceEt.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Shows the live length against the 200-character limit, e.g. 57 characters show as 57/200;
      // the counter does not block longer text, submitSuggestion rejects it.
      @Override public void afterTextChanged(Editable s) {
        if (s != null) {
          mTextCountTv.setText(s.toString().length() + "/200");
        }
      }
    });
  }

  @Override public void initData() {
    initTitleBar();
    suggestionPresenter = new AddSuggestionPresenter(this);
  }

  @Override
  @OnClick({
      R.id.btn_function, R.id.btn_experience, R.id.btn_new, R.id.btn_other, R.id.image1, R.id.image2,
      R.id.image3, R.id.btn_commit, R.id.action_bar_back_btn
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      //建议类型按钮
      case R.id.btn_function:
        selectType(view.getId());
        break;
      case R.id.btn_experience:
        selectType(view.getId());
        break;
      case R.id.btn_new:
        selectType(view.getId());
        break;
      case R.id.btn_other:
        selectType(view.getId());
        break;
      //建议图片按钮
      case R.id.image1:
        // Tapping a filled slot clears it instead of opening the popup: the placeholder icon
        // returns and the flag drops, while imagePath1 stays but is ignored.
        if (hasImage1) {
          mImage1Btn.setImageResource(R.mipmap.icon_take_picture);
          hasImage1 = false;
        } else {
          showPhotoPopup();
        }
        // The index is set even when the slot is cleared. The picture result arrives in
        // onActivityResult only after this method has returned, so setting the index after
        // showPhotoPopup is still in time.
        currentImageIndex = 1;
        break;
      case R.id.image2:
        if (hasImage2) {
          mImage2Btn.setImageResource(R.mipmap.icon_take_picture);
          hasImage2 = false;
        } else {
          showPhotoPopup();
        }
        currentImageIndex = 2;
        break;
      case R.id.image3:
        if (hasImage3) {
          mImage3Btn.setImageResource(R.mipmap.icon_take_picture);
          hasImage3 = false;
        } else {
          showPhotoPopup();
        }
        currentImageIndex = 3;
        break;
      case R.id.btn_commit:
        Log.d("debug", "提交");
        submitSuggestion();
        break;
      case R.id.action_bar_back_btn:
        mActivity.onBackPressed();
        break;
      default:
        break;
    }
  }

  //提交反馈信息
  private void submitSuggestion() {
    // Checks run in the order empty text, length over 200, then phone number. The first failure
    // shows its toast and nothing is sent.
    String suggest = mAdviceEt.getText().toString();
    if (TextUtils.isEmpty(suggest)) {
      ToastUtils.showToast(mActivity, R.string.msg_text_suggestion_error, 0);
      return;
    }
    if (suggest.length() > 200) {
      ToastUtils.showToast(mActivity, R.string.msg_text_suggestion_count_error, 0);
      return;
    }
    String tel=mTelEt.getText().toString();
    // Whether a number, including an empty one, passes is decided by IdCardValidator.validateTel.
    if(!IdCardValidator.validateTel(tel)){
      ToastUtils.showToast(mActivity,R.string.msg_text_tel_error, 0);
      return;
    }
    // Maps the selected button id to 1 through 4 in the order function, experience, new, other;
    // with nothing selected the type stays 0.
    int type = 0;
    switch (selectedTypeId) {
      case R.id.btn_function:
        type = 1;
        break;
      case R.id.btn_experience:
        type = 2;
        break;
      case R.id.btn_new:
        type = 3;
        break;
      case R.id.btn_other:
        type = 4;
        break;
      default:
        break;
    }
    AddSuggestionRequest request = new AddSuggestionRequest();
    request.setSuggest(suggest);
    request.setTel(tel);
    request.setType(type);
    // The user is read from AppConfig.currentUser at submit time.
    request.setUser(AppConfig.currentUser);
    Bitmap resizeBmp;
    // Each filled slot is decoded again from its path with the same 400 and 300 arguments used for
    // the preview, then sent with a media-type prefix; e.g. a path ending in .jpg gives
    // image/jpg;base64, followed by the encoded bitmap.
    if (hasImage1) {
      resizeBmp = BitmapUtils.decodeScaledBitmap(imagePath1, 400.0F, 300.0F);
      String prex = "image/" + getFileExtension(imagePath1) + ";base64,";
      request.setImage1(prex + BitmapUtils.encodeToBase64(resizeBmp));
    }
    if (hasImage2) {
      resizeBmp = BitmapUtils.decodeScaledBitmap(imagePath2, 400.0F, 300.0F);
      String prex = "image/" + getFileExtension(imagePath2) + ";base64,";
      request.setImage2(prex + BitmapUtils.encodeToBase64(resizeBmp));
    }
    if (hasImage3) {
      resizeBmp = BitmapUtils.decodeScaledBitmap(imagePath3, 400.0F, 300.0F);
      String prex = "image/" + getFileExtension(imagePath3) + ";base64,";
      request.setImage3(prex + BitmapUtils.encodeToBase64(resizeBmp));
    }

    // The result comes back through addSuggestionSuccess, addSuggestionError or
    // addSuggestionDataNull.
    suggestionPresenter.addSuggestion(request);
  }

  /**
   * Returns the text after the last dot, e.g. /sdcard/a.b/photo.jpeg gives jpeg. The PNG default
   * survives only when split yields no pieces, as for a path made only of dots.
   */
  private String getFileExtension(String path) {
    String[] arr = path.split("[.]");
    String result = "PNG";
    if (arr.length > 0) {
      result = arr[arr.length - 1];
    }
    return result;
  }

  private void showPhotoPopup() {
    takePhotoPopup.showAtLocation(mMainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }

  /**
   * Tapping the selected category again clears the choice, so at most one category is chosen at a
   * time.
   */
  private void selectType(int id) {
    if (selectedTypeId == id) {
      selectedTypeId = 0;
    } else {
      selectedTypeId = id;
    }

    // All four buttons are repainted on every call. The tapped one gets the action style only if
    // it is now selected, and every other one returns to the gray style.
    Button[] btnTab = { mFunctionBtn, mExperBtn, mNewBtn, mOtherBtn };
    for (int i = 0; i < btnTab.length; i++) {
      if (btnTab[i].getId() == id) {
        if (selectedTypeId == 0) {
          btnTab[i].setBackgroundResource(R.drawable.rect_border_gray);
          btnTab[i].setTextColor(getResources().getColor(R.color.common_title_text));
        } else {
          btnTab[i].setBackgroundResource(R.drawable.rect_border_action);
          btnTab[i].setTextColor(getResources().getColor(R.color.common_btn_and_action_bar));
        }
      } else {
        btnTab[i].setBackgroundResource(R.drawable.rect_border_gray);
        btnTab[i].setTextColor(getResources().getColor(R.color.common_title_text));
      }
    }
  }

  /**
   * Request codes REQUEST_CAPTURE_IMAGE (camera) and REQUEST_PICK_IMAGE (picker) must match the ones passed to
   * startActivityForResult in initView. Non-OK results leave the popup open and the slot
   * unchanged.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case MediaManager.REQUEST_CAPTURE_IMAGE:
        if (resultCode == Activity.RESULT_OK) {
          takePhotoPopup.dismiss();
          // Both branches pass file type 1, so onImageSelected always takes its picture branch
          // from here.
          onImageSelected(photoHelper.getCurrentPath(), resultCode, 1);
        }
        break;
      case MediaManager.REQUEST_PICK_IMAGE:
        if (resultCode == Activity.RESULT_OK) {
          takePhotoPopup.dismiss();
          // The picker's Uri is turned into a file path, so both sources leave a plain path that
          // submitSuggestion can decode later.
          onImageSelected(UriUtil.getPathFromUri(getActivity(), data.getData()), resultCode, 1);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Puts the picture at path into the slot named by currentImageIndex, storing the path and
   * raising that slot's flag.
   */
  public void onImageSelected(String path, int resultCode, int mFileType) {

    Log.d("debug", "scanMediaFile:" + path
        + " resultCode"
        + resultCode);
    if (mFileType == 1) {
      Bitmap scaledBmp = BitmapUtils.decodeScaledBitmap(path, 400.0F, 300.0F);
      // If decoding gives null, the slot keeps its previous state even though the popup was
      // already dismissed.
      if (scaledBmp == null) {
        return;
      }
      // currentImageIndex was set by the tap that opened the popup; e.g. tapping image2 routes the
      // result to case 2.
      switch (currentImageIndex) {
        case 1:
          mImage1Btn.setImageBitmap(scaledBmp);
          imagePath1 = path;
          hasImage1 = true;
          break;
        case 2:
          mImage2Btn.setImageBitmap(scaledBmp);
          imagePath2 = path;
          hasImage2 = true;
          break;
        case 3:
          mImage3Btn.setImageBitmap(scaledBmp);
          imagePath3 = path;
          hasImage3 = true;
          break;
        default:
          break;
      }
    }
  }

  private void initTitleBar() {
    mTitle = getResources().getString(R.string.str_about_suggest);
    mActionBarTitleTV.setText(mTitle);
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  @Override public boolean onBackPressed() {
    return false;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The bound view fields are null after this call, so nothing may touch them once the view is
    // destroyed.
    unbinder.unbind();
  }

  @Override public void addSuggestionSuccess(String res, Object data) {
    ToastUtils.showToast(mActivity, R.string.msg_add_suggestion_succeed, 0);
    // After a successful send the fragment leaves the screen through the activity's back handling.
    mActivity.onBackPressed();
  }

  @Override public void addSuggestionError(String errorMsg) {
    // The error and empty-data callbacks only show the message, leaving the form filled so it can
    // be sent again.
    ToastUtils.showToast(mActivity, errorMsg, 0);
  }

  @Override public void addSuggestionDataNull(String msg) {
    ToastUtils.showToast(mActivity, msg, 0);
  }
}
