/*
 * Turns the player config and playlist items into Cast MediaInfo objects. Each build path picks
 * one media URL and builds MediaMetadata from whichever title, description and image are present.
 * For playlist items it also turns WebVTT caption entries into text MediaTrack entries.
 * buildMediaInfo is the shared end point: it infers the content type from the URL and marks every
 * stream as buffered. CastProvider and CastSessionHandler use isSupportedUri and isVttFile as
 * checks before loading media or reading caption tracks.
 */
package com.longtailvideo.jwplayer.cast;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.images.WebImage;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.captions.CaptionType;
import com.longtailvideo.jwplayer.media.playlists.MediaSource;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.media.source.MediaUrlType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class CastMediaBuilder {
    public static MediaInfo buildMediaInfoFromConfig(PlayerConfig config) {
        // The config path attaches no text tracks; null is passed for the track list, and only the
        // image reaches the metadata.
        return buildMediaInfo(config.getFile(), buildConfigMetadata(config), null);
    }

    public static MediaInfo buildMediaInfoFromItem(PlaylistItem item) {
        // A direct file on the item wins over its sources, even when one of the sources is flagged
        // as default.
        if (item.getFile() != null) {
            return buildMediaInfo(item.getFile(), buildItemMetadata(item), buildTextTracks(item));
        } else {
            // Returns on the first source whose default flag is set, so when several are flagged,
            // the earliest in list order is used.
            for (MediaSource source : item.getSources()) {
                if (source.getDefault()) {
                    return buildMediaInfo(source.getFile(), buildItemMetadata(item), buildTextTracks(item));
                }
            }

            // With no default source, the first source is used, so an item without a file is
            // expected to carry at least one source.
            return buildMediaInfo(item.getSources().get(0).getFile(), buildItemMetadata(item), buildTextTracks(item));
        }
    }

    public static MediaInfo buildMediaInfo(String mediaUrl, MediaMetadata metadata, List<MediaTrack> tracks) {
        // The content type comes only from the URL. The result is used as given here, and the
        // UNKNOWN check happens separately in isSupportedUri.
        String mimeType = MediaUrlType.inferMediaType(Uri.parse(mediaUrl));
        return new MediaInfo.Builder(mediaUrl)
                .setContentType(mimeType)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(metadata)
                .setMediaTracks(tracks)
                .build();
    }

    public static MediaMetadata buildConfigMetadata(PlayerConfig config) {
        MediaMetadata metaData = new MediaMetadata();
        if (config.getImage() != null) {
            metaData.addImage(new WebImage(Uri.parse(config.getImage())));
        }

        return metaData;
    }

    public static MediaMetadata buildItemMetadata(PlaylistItem item) {
        MediaMetadata metaData = new MediaMetadata();
        if (item.getTitle() != null) {
            metaData.putString(MediaMetadata.KEY_TITLE, item.getTitle());
        }

        if (item.getDescription() != null) {
            // The item description is stored under the subtitle key, because the metadata has no
            // separate description slot here.
            metaData.putString(MediaMetadata.KEY_SUBTITLE, item.getDescription());
        }

        if (item.getImage() != null) {
            metaData.addImage(new WebImage(Uri.parse(item.getImage())));
        }

        return metaData;
    }

    public static List<MediaTrack> buildTextTracks(PlaylistItem item) {
        List<MediaTrack> mediaTracks = new ArrayList<>();
        List<Caption> captions = item.getTracks();
        if (captions != null) {
            // The loop index is kept rather than a running count, so track ids follow the
            // caption's position in the item's list.
            for (int i = 0; i < captions.size(); ++i) {
                Caption caption = captions.get(i);
                if (isVttFile(caption.getFile())) {
                    // Ids are the caption index plus one, so they start at 1 and may have gaps.
                    // For example, captions [a.srt, b.vtt] yield one track with id 2.
                    // CastProvider.setSubtitlesTrack matches against these ids and treats 0 or
                    // less as "none".
                    MediaTrack.Builder builder = new MediaTrack.Builder(i + 1, MediaTrack.TYPE_TEXT)
                            .setName(caption.getLabel())
                            .setContentId(caption.getFile());
                    // A caption with no kind is treated as ordinary captions.
                    if (caption.getKind() == null || caption.getKind() == CaptionType.CAPTIONS) {
                        builder.setSubtype(MediaTrack.SUBTYPE_CAPTIONS);
                    } else if (caption.getKind() == CaptionType.CHAPTERS) {
                        builder.setSubtype(MediaTrack.SUBTYPE_CHAPTERS);
                    } else {
                        // Kinds other than captions and chapters are logged and skipped with
                        // continue, so no builder result is added for them.
                        Log.w("JWPlayerSDK", "Dropping unsupported captions track: " + caption.getFile() + ", type " + caption.getKind() + " is not supported for casting");
                        continue;
                    }

                    mediaTracks.add(builder.build());
                }
            }
        }

        // Never returns null. The list is empty when the item has no tracks or none of them are
        // VTT.
        return mediaTracks;
    }

    public static boolean isSupportedUri(Uri uri) {
        String uriType = MediaUrlType.inferMediaType(uri);
        // Only the literal "UNKNOWN" result from inferMediaType marks a URI as unsupported.
        return !uriType.equals("UNKNOWN");
    }

    public static boolean isVttFile(String vtt) {
        // Only the last path segment is checked, and case is ignored through Locale.US. For
        // example, "subs/EN.VTT?x=1" has the last segment "EN.VTT", which gives true; the query is
        // not part of the path.
        return Uri.parse(vtt).getLastPathSegment().toLowerCase(Locale.US).endsWith(".vtt");
    }
}
