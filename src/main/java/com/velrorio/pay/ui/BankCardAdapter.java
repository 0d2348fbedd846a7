/*
 * Backs a list of bound bank cards. addCards appends entries and clear empties them, and both then
 * call notifyDataSetChanged. getView binds a card to a recycled row through a ViewHolder, showing
 * its type, bank name, daily limit, last digits and a Glide-loaded logo. The row's right-hand area
 * gets a listener holding the row position, and that listener reaches whatever was set through
 * setOnItemClickListener.
 */
package com.velrorio.pay.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrorio.pay.R;
import com.velrorio.pay.config.Config;
import com.velrorio.pay.httpModel.response.entity.BindCardInfo;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "DefaultLocale", "UseSparseArrays"})
public class BankCardAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<BindCardInfo> cards;
	// Points at the right-hand layout of whichever row getView bound last, so it changes as the
	// list scrolls.
	public LinearLayout itemLayout;
	private int itemWidth;

	OnItemClickListener listener = null;

	public BankCardAdapter(Context context,int itemWidth) {
		super();
		this.context = context;
		this.itemWidth = itemWidth;
		cards = new ArrayList<BindCardInfo>();
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public BindCardInfo getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
						ViewGroup parent) {
		ViewHolder holder;

		// A new row inflates the layout and caches its views in the tag; a recycled row reuses
		// that holder, so every view below is reset on each bind.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.lkl_item_bank_card, null);
			holder.rightLayout = convertView
					.findViewById(R.id.item_right);
			holder.bankLogo = convertView
					.findViewById(R.id.iv_bankLogo);
			holder.bankName = convertView
					.findViewById(R.id.tv_bankName);
			holder.cardType = convertView
					.findViewById(R.id.tv_cardType);
			holder.lastCardNo = convertView
					.findViewById(R.id.tv_lastBankNo);
			holder.cardLimit = convertView
					.findViewById(R.id.tv_cardLimit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		itemLayout = holder.rightLayout;
		BindCardInfo bindCardInfo = cards.get(position);

		String crdTyp = "";
		// crdTyp must be non-null, since switching on a null String throws; "0" shows debit card,
		// "1" credit card, and any other value shows an empty label.
		switch (bindCardInfo.crdTyp) {
		case "0":
			crdTyp = "借记卡";
			break;
		case "1":
			crdTyp = "信用卡";
			break;
		}
		holder.cardType.setText(crdTyp);

		holder.bankName.setText(bindCardInfo.bnkName);
		String cardLimit = bindCardInfo.dayAmtLimit;
		holder.cardLimit.setText("日限额" + cardLimit + "元");
		holder.lastCardNo.setText("尾号(" + bindCardInfo.crdNoLast + ")");
		// For example, bank number 0102 gives baseUrl + "static/bankLogo/0102.png".
		String bankLogoUrl = Config.baseUrl + Config.bankLogoPath + bindCardInfo.bnkNo + Config.imageSuffix;
		// The default card image shows while loading and on failure, and skipping the memory cache
		// makes every bind load the logo again.
		RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.lkl_default_card)
				.error(R.drawable.lkl_default_card).skipMemoryCache(true);
		Glide.with(context).load(bankLogoUrl).apply(requestOptions).into(holder.bankLogo);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		// Width comes from the constructor and height fills the row; a new listener on each bind
		// keeps a recycled row from reporting its earlier position.
		holder.rightLayout.setLayoutParams(params);
		// 监听item
		holder.rightLayout.setOnClickListener(new ItemClickListener(this,position));
		return convertView;
	}

	class ViewHolder {
		LinearLayout rightLayout;
		ImageView bankLogo;

		TextView bankName;

		TextView cardType;

		TextView lastCardNo;

		TextView cardLimit;
	}

	// Appends without removing duplicates, and a null list throws from addAll.
	public void addCards(ArrayList<BindCardInfo> bindCardInfos) {
		this.cards.addAll(bindCardInfos);
		notifyDataSetChanged();
	}

	public void clear() {
		this.cards.clear();
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}
}
