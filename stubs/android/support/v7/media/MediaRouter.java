// Stand-in for mediarouter-v7's MediaRouter: only RouteInfo, a parameter type of the device callbacks.
package android.support.v7.media;

public final class MediaRouter {
    public static final class RouteInfo {
    }
}
