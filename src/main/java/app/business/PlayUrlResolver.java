/*
 * Resolves a play URL for a Playable and reports through the PlaybackListener. Types outside one
 * fixed set pass straight to onTrackChanged. For the others, a purchase check yields the URL,
 * which is set on the playable before onTrackChanged, and each failure is reported as an
 * onBuffering code. A new request disposes any check still pending.
 */
package app.business;

import android.text.TextUtils;

import app.play.flow.PlayViewModel;
import app.player.listener.PlaybackListener;
import app.player.listener.TrackRequester;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.exception.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PlayUrlResolver implements TrackRequester {

  public Disposable pendingTask;

  @Override
  public void requestTrack(final Playable playable, final PlaybackListener listener) {

    if (playable.getType() != 209714
            && playable.getType() != 209715
            && playable.getType() != 209716
            && playable.getType() != 209717
            && playable.getType() != 209718
            && playable.getType() != 209719
            && playable.getType() != 209720) {
      listener.onTrackChanged(playable);
      return;
    }

    // The album id is parsed as a long, so a non-numeric id throws NumberFormatException here.
    long albumId = Long.parseLong(playable.getAlbum()
            .getId());
    // Any TimeMarks entry for the album stops the request with code 9 before any check.
    boolean isAlbumRemoved = TimeMarks.timeMarks.get(albumId) != null;
    if (isAlbumRemoved) {
      listener.onBuffering(9);
      return;
    }

    if (pendingTask != null && !pendingTask.isDisposed()) {
      pendingTask.dispose();
    }

    pendingTask = PlayViewModel.checkPurchaseByType(playable.getType(),
            playable.getAlbum()
                    .getId(),
            playable.getId())
            .doOnSubscribe(new Consumer<Disposable>() {
              // onPrepared fires when the check is subscribed, before a URL or error arrives.
              @Override
              public void accept(Disposable disposable) {
                listener.onPrepared();
              }
            })
            .subscribe(new Consumer<String>() {
              @Override
              public void accept(String url) {
                // An empty or null URL reports code 4 instead of changing track.
                if (TextUtils.isEmpty(url)) {
                  listener.onBuffering(4);
                } else {

                  playable.setUrl(url);

                  listener.onTrackChanged(playable);
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                // Listed API error codes map to listener codes, unlisted ones pass their own code
                // through, and non-API errors report 1.
                if (throwable instanceof ApiException) {
                  ApiException e = (ApiException) throwable;
                  switch (e.getErrorCode()) {
                    case 100342:
                      listener.onBuffering(6);
                      break;
                    case 199:
                      listener.onBuffering(8);
                      break;
                    case 100077:
                      listener.onBuffering(3);
                      break;
                    case 1000966:
                      listener.onBuffering(17);
                      break;
                    case 100343:
                      listener.onBuffering(16);
                      break;
                    case 10005:
                      listener.onBuffering(2);
                      break;
                    case 1000965:
                      listener.onBuffering(5);
                      break;
                    default:
                      listener.onBuffering(e.getErrorCode());
                      break;
                  }
                } else {
                  listener.onBuffering(1);
                }
              }
            });
  }
}
