// Stand-in for HMS game service's players client: it logs the request for the game player.
package com.huawei.hms.jos.games;

import android.util.Log;

import com.huawei.hmf.tasks.Task;

public class PlayersClient {
    public Task<Void> getGamePlayer() {
        Log.i("PlayersClient", "getGamePlayer");
        return Task.answerLater(null, null);
    }
}
