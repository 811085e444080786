/*
 * Common base type that lets CallLogListFragment hold either call log view model in one field.
 */
package calllog;

import search.PagedSearchViewModel;

public abstract class CallLogViewModelBase extends PagedSearchViewModel<CallLogItem> {}
