package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Account;

import java.sql.SQLException;

import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * The user's Blaanneur, opened from Home's avatar: the avatar of the account's badge, its name,
 * badge and points, from the local account store; the points are then asked of the backend.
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
            showCurrentPoints((TextView) view.findViewById(R.id.blanaat_points));
        }
        return view;
    }

    /**
     * Asks the backend for the account's current points (Accounts/Score, on the io thread); on the
     * main thread stores them in the local account and shows them in the view. Offline, or on an
     * error, the stored points stay.
     */
    public static void showCurrentPoints(final TextView points) {
        new BlaanApplication().getComponent().getApiService().getScore()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Observer<ScoreResponse>() {
                    @Override
                    public void onNext(ScoreResponse score) {
                        AccountDao store = new DataManager().getAccountManager();
                        Account account = store.getAccount();
                        if (account == null) {
                            return;
                        }
                        try {
                            store.update(account.setScore(Integer.parseInt(score.totalPoints)));
                        } catch (SQLException e) {
                            Logger.error(e, "ERROR update score <%s>", e.getMessage());
                        }
                        points.setText(points.getContext().getString(R.string.points_format, account.getScore()));
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log(e, "Score not updated <%s>", e.getMessage());
                    }
                });
    }
}
