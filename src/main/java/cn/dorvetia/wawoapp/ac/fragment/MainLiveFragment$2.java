package cn.dorvetia.wawoapp.ac.fragment;

/**
 * Finishes a pull-up. Existing rows are kept and eight are appended, so 8 rows become 16 after one
 * pull-up.
 */
class MainLiveFragment$2 implements Runnable {
            final MainLiveFragment fragment;

            MainLiveFragment$2(MainLiveFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void run() {
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());
                fragment.adapter.getItems().add(new Object());

                fragment.adapter.notifyDataSetChanged();
                // Ends the refreshing state only after the adapter has been notified.
                fragment.pulllistview.onRefreshComplete();
            }
        }
