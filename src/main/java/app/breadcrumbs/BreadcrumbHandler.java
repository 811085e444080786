package app.breadcrumbs;

/**
 * Where breadcrumb receivers are handed in: BreadcrumbRegistrar while analytics is not there,
 * DeferredAnalytics' SelectionCallbacks keeping them until it is.
 */
public interface BreadcrumbHandler {
    void handle(BreadcrumbEvent event);
}
