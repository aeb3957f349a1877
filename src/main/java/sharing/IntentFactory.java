/*
 * Builds an Intent for sharing a File and one for sending a Coordinate; the implementations decide
 * the content.
 */
package sharing;

import android.content.Intent;

import app.location.Coordinate;

import java.io.File;

/**
 * Builds the chooser intents that share a file or send a position.
 */
public interface IntentFactory {
    Intent createFileShareIntent(File file);

    Intent createLocationIntent(Coordinate coordinate);
}
