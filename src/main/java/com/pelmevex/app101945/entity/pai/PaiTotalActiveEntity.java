package com.pelmevex.app101945.entity.pai;

/** The all-time active users: the same answer as the last 24 hours' list. */
public class PaiTotalActiveEntity extends Pai24hActiveEntity {
}
