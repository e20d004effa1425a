/*
 * Stand-in for the board's audio parameters as AudioManager.setParameters takes them: Android
 * accepts a last "key=value" pair without a closing ';', which Robolectric's shadow refuses. This
 * shadow closes the pair and hands it on to Robolectric's.
 */
package board;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

@Implements(AudioManager.class)
public class ShadowBoardAudioManager extends ShadowAudioManager {

    @Implementation
    @Override
    protected void setParameters(String keyValuePairs) {
        super.setParameters(keyValuePairs.endsWith(";") ? keyValuePairs : keyValuePairs + ";");
    }
}
