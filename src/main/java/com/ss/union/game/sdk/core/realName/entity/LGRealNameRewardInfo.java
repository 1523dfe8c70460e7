/*
 * Holds no data and has no methods; it types the reward argument passed with a real-name success.
 */
package com.ss.union.game.sdk.core.realName.entity;

public class LGRealNameRewardInfo {
}
