package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Account;

/**
 * The user's Blaanneur, opened from Home's avatar: the avatar of the account's badge, its name,
 * badge and points, from the local account store.
 */
public class Blanaat extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blanaat, container, false);
        Account account = new DataManager().getAccountManager().getAccount();
        boolean superBlanneur = account != null && "superblanneur".equalsIgnoreCase(account.getBadge());
        ((ImageView) view.findViewById(R.id.blanaat_avatar))
                .setImageResource(superBlanneur ? R.drawable.super_blanneur_avatar : R.drawable.blanneur_avatar);
        if (account != null) {
            ((TextView) view.findViewById(R.id.blanaat_name)).setText(account.getName());
            ((TextView) view.findViewById(R.id.blanaat_badge)).setText(account.getBadge());
            ((TextView) view.findViewById(R.id.blanaat_points)).setText(getString(R.string.points_format, account.getScore()));
        }
        return view;
    }
}
