package com.qianfanyun.base.entity.event;

/**
 * Posted on the app bus after a user logs in, so lists and pages reload for the new user.
 */
public class LoginEvent {
}
