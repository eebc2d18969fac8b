package com.quasatec.belvaria;

/**
 * The video player under the name CustomAdapter starts it by; it plays the "url" extra as VideoPlayerActivity does.
 */
public class CustomVideoPlayerActivity extends VideoPlayerActivity {
}
