/*
 * Shows the layout_supper_blaan screen and, when gotoinvite is clicked, swaps in the FriendsList
 * fragment. onCreateView reads the saved language, inflates and binds the views, and records a
 * load event before returning the root. The click handler records its own event, then replaces the
 * container.
 */
package com.lannonix.blaan2.ui.fragments.superblaan;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.ui.fragments.friends.FriendsList;

import app.ui.Analytics;
import app.ui.BaseFragment;
import app.ui.DeviceUtils;

public class Superblaan extends BaseFragment {
    @BindView(R.id.mainImage)
    ImageView mainImage;
    View rootView;
    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The file name comes from the pref_file string resource, so the fragments in this package
        // tree read the same "lang" value. "FR" is used when none is stored.
        prefs = getActivity().getSharedPreferences(getString(R.string.pref_file), MODE_PRIVATE);
        DeviceUtils.setLocale(getContext(),prefs.getString("lang", "FR"));
        rootView = inflater.inflate(R.layout.layout_supper_blaan,container,false);
        // Binding must follow inflation, because mainImage and the gotoinvite click target are
        // both looked up inside rootView.
        ButterKnife.bind(this, rootView);
        DeviceUtils.recordEvent(getContext(),getString(R.string.loaded_superb),"");
        Analytics.track();
        return rootView;
    }
    @OnClick(R.id.gotoinvite)
    public void gotoinvite(View view){
        DeviceUtils.recordEvent(getContext(),getString(R.string.click_invite),"");
        // The FriendsList class name is both the fragment's tag and the back stack entry's name,
        // so Back returns to this screen instead of leaving it.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, new FriendsList(), FriendsList.class.getName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(FriendsList.class.getName())
                .commit();
    }
}
