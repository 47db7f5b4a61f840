/*
 * A LinearLayout that forwards a tap on its reload view to an optional ReloadListener. Its
 * constructors neither inflate a layout nor bind, so the reload click is connected only when
 * EmptyView_ViewBinding is created for the view.
 */
package com.lannonix.blaan2.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.lannonix.blaan2.R;

public class EmptyView extends LinearLayout {

	private ReloadListener reloadListener;

	public EmptyView (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EmptyView (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyView (Context context) {
		super(context);
	}

	@OnClick(R.id.reload)
	public void onReloadButtonClick () {
		// With no listener set, the tap does nothing.
		if (reloadListener != null) {
			reloadListener.onRetry();
		}
	}

	/**
	 * Replaces any earlier listener; passing null turns retries off.
	 */
	public void setErrorListener (ReloadListener listener) {
		this.reloadListener = listener;
	}

	public interface ReloadListener {
		void onRetry ();
	}
}
