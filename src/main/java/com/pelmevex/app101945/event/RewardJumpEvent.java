/*
 * Has no fields; posting an instance is the whole signal it carries.
 */
package com.pelmevex.app101945.event;

public class RewardJumpEvent {
}
