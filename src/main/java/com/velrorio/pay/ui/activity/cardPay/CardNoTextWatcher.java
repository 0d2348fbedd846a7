/*
 * Keeps the next button in step with the card-number field. Any text turns the button blue and
 * enables it, and an empty field greys it out and disables it.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrorio.pay.R;

/**
 * Function: 输入卡号页-卡号输入监听
 */
class CardNoTextWatcher implements TextWatcher {

  final InputCardNoActivity activity;

  CardNoTextWatcher(InputCardNoActivity activity) {
    this.activity = activity;
  }

  /**
   * Only the state after the change matters, so the before and during hooks do nothing.
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // One character is enough to enable the button; CardNoSubmitListener then rejects input under
    // 14 characters on tap.
    if (activity.cardNoInput.getText().length() > 0) { // 卡号不为空
      activity.nextButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
      activity.nextButton.setEnabled(true);
    } else {
      activity.nextButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_little);
      activity.nextButton.setEnabled(false);
    }
  }
}
