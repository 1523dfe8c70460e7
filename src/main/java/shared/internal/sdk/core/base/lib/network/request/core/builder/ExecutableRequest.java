/*
 * Contract for a built request that sends itself and reports to a RequestCallback.
 */
package shared.internal.sdk.core.base.lib.network.request.core.builder;

public interface ExecutableRequest {
    void execute(RequestCallback callback);
}
