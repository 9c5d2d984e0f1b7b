package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import adapter.ContentRowAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A list page loaded from the API: its title, its rows (ContentRowAdapter), pull to refresh, and
 * "no data" while the list is empty. Subclasses say what to load and what a row shows and does.
 */
public abstract class ApiListFragment<T> extends Fragment implements ContentRowAdapter.Rows<T> {

    public ContentRowAdapter<T> adapter;
    public SwipeRefreshLayout refreshLayout;
    public TextView titleText;
    public TextView emptyText;

    /** The page's title. */
    protected abstract String title();

    /** Loads (or reloads) the rows; the answer goes to show(). */
    protected abstract void load();

    @Override
    public String detailOf(T item) {
        return null;
    }

    @Override
    public String actionOf(T item) {
        return null;
    }

    @Override
    public void onItemClick(T item) {
    }

    @Override
    public void onActionClick(T item) {
    }

    protected String argument(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_list, container, false);
        titleText = view.findViewById(R.id.content_title);
        titleText.setText(title());
        emptyText = view.findViewById(R.id.content_empty);
        refreshLayout = view.findViewById(R.id.content_refresh);
        refreshLayout.setOnRefreshListener(this::load);
        RecyclerView list = view.findViewById(R.id.content_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ContentRowAdapter<>(this);
        list.setAdapter(adapter);
        load();
        return view;
    }

    /** Shows the rows (none for null). */
    public void show(List<T> rows) {
        if (adapter == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        adapter.items.clear();
        if (rows != null) {
            adapter.items.addAll(rows);
        }
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Runs the call and shows the rows the answer's body gives; a failed call shows none. */
    protected <R> void enqueue(Call<R> call, Function<R, List<T>> rows) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                show(response.body() == null ? new ArrayList<>() : rows.apply(response.body()));
            }

            @Override
            public void onFailure(@NonNull Call<R> call, @NonNull Throwable t) {
                timber.log.Timber.d(t, "list load failed");
                show(new ArrayList<>());
            }
        });
    }
}
