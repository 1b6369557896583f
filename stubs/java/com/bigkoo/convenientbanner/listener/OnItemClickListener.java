// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner): the page click listener
// that HomeFragment sets on its banner.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** @param position index of the tapped page in the list given to setPages */
    void onItemClick(int position);
}
