package search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import kotlin.jvm.functions.Function1;

/**
 * A paged list that follows a search text: each search(text) runs the subclass's query again
 * with the SQL "like" pattern %text% (a null or empty text lists everything), and results
 * (also pagedResults) gives the pages of the latest search.
 */
public abstract class PagedSearchViewModel<T> extends ViewModel {
    public final MutableLiveData<String> query = new MutableLiveData<>();
    public final LiveData<PagedList<T>> results = Transformations.switchMap(query, new Function1<String, LiveData<PagedList<T>>>() {
        @Override
        public LiveData<PagedList<T>> invoke(String pattern) {
            return loadPagedResults(pattern);
        }
    });
    public final LiveData<PagedList<T>> pagedResults = results;

    public void search(String text) {
        String trimmed = text == null ? "" : text.trim();
        query.setValue("%" + trimmed + "%");
    }

    public abstract LiveData<PagedList<T>> loadPagedResults(String pattern);
}
