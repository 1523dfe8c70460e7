/*
 * Generic marker interface with no members, typed by the router interface it connects to.
 */
package com.ss.union.game.sdk.core.base.router.base.in;

public interface IRouterConnector<T> {
}
