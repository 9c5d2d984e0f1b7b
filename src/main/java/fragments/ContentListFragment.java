package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.future_ias.R;

import java.util.List;

import adapter.TextListAdapter;
import viewmodel.ContentViewModel;

/**
 * A content page: its title, its list from a ContentViewModel, pull to refresh (through the
 * page's refresh listener) and "no data" while the list is empty. The page's arguments carry the
 * ids it loads by.
 */
public abstract class ContentListFragment extends Fragment {

    public ContentViewModel viewModel;
    public TextListAdapter listAdapter;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyText;

    /** The page's title. */
    protected abstract int titleRes();

    /** Loads (or reloads) the page's list. */
    protected abstract void load();

    /** The listener a pull to refresh goes to. */
    protected abstract SwipeRefreshLayout.OnRefreshListener refreshListener();

    protected Class<? extends ContentViewModel> viewModelClass() {
        return ContentViewModel.class;
    }

    protected TextListAdapter createAdapter() {
        return new TextListAdapter();
    }

    protected String argument(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_list, container, false);
        ((TextView) view.findViewById(R.id.content_title)).setText(titleRes());
        emptyText = view.findViewById(R.id.content_empty);
        refreshLayout = view.findViewById(R.id.content_refresh);
        refreshLayout.setOnRefreshListener(refreshListener());
        RecyclerView list = view.findViewById(R.id.content_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        listAdapter = createAdapter();
        list.setAdapter(listAdapter);
        viewModel = new ViewModelProvider(this).get(viewModelClass());
        viewModel.items.observe(getViewLifecycleOwner(), this::show);
        load();
        return view;
    }

    protected void show(List<String> items) {
        refreshLayout.setRefreshing(false);
        listAdapter.items.clear();
        listAdapter.items.addAll(items);
        listAdapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
