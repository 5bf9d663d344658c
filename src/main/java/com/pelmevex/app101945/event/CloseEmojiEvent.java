package com.pelmevex.app101945.event;

/**
 * Asks open reply/publish views to close their emoji panel.
 */
public class CloseEmojiEvent {
}
