package com.pelmevex.app101945.event;

/**
 * Posted after the user has logged out.
 */
public class LogoutEvent {
}
