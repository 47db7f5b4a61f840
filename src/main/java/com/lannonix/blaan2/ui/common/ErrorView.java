/*
 * A vertical, centered LinearLayout that inflates the common error layout into itself and offers a
 * retry hook. Each of the three constructors runs init, which inflates first and then binds. As a
 * result, a tap on reload reaches onReloadButtonClick, and from there any ReloadListener set
 * through setErrorListener.
 */
package com.lannonix.blaan2.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannonix.blaan2.R;

public class ErrorView extends LinearLayout {

	private ReloadListener reloadListener;

	public ErrorView (Context context) {
		super(context);
		init();
	}

	public ErrorView (Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ErrorView (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init () {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		// Inflated with this view as root, so the layout's views become its children; binding has
		// to come after, because it looks those views up.
		LayoutInflater.from(getContext()).inflate(R.layout.common_error_view, this);
		ButterKnife.bind(this);
	}

	@OnClick(R.id.reload)
	public void onReloadButtonClick () {
		// With no listener set, the tap does nothing.
		if (reloadListener != null) {
			reloadListener.onRetry();
		}
	}

	public void setErrorListener (ReloadListener listener) {
		this.reloadListener = listener;
	}

	public interface ReloadListener {
		void onRetry ();
	}
}
