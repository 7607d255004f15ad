package cn.dorvetia.wawoapp.ac.fragment;

/**
 * Finishes a pull-down. It clears the adapter list, adds eight new rows and notifies the adapter
 * before ending the refresh.
 */
class MainLiveFragment$1 implements Runnable {
            final MainLiveFragment fragment;

            MainLiveFragment$1(MainLiveFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void run() {
                fragment.adapter.getItems().clear();
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());

                fragment.adapter.notifyDataSetChanged();
                // Without this call the list stays in its refreshing state after the data has
                // changed.
                fragment.pulllistview.onRefreshComplete();
            }
        }
