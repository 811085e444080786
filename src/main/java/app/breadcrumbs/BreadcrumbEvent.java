package app.breadcrumbs;

/** A receiver of breadcrumbs, registered through a BreadcrumbHandler; held only by type here. */
public interface BreadcrumbEvent {
}
