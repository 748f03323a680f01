/*
 * Draws a horizontal tab bar from a list of TabInfo entries and marks the tab at selectedTabIndex
 * with a purple underline. The caller holds the selection: tapping a tab only runs that entry's
 * onClick. The caller must then pass a new selectedTabIndex for the colours and indicator to move.
 * Tab indices follow list order.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.Font

@Composable
fun Tabs(
    tabInfoList: List<TabInfo>,
    selectedTabIndex: Int
) {
    val blackSecondary = colorResource(id = R.color.black_secondary)

    // The divider is left empty, so no line separates the bar from the content below it.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        containerColor = blackSecondary,
        indicator = {
            // Only draw the indicator once the selected tab has a measured position
            if (selectedTabIndex < it.size) {
                TabRowDefaults.SecondaryIndicator(
                    modifier = with(TabRowDefaults) {
                        // tabIndicatorOffset places and sizes the indicator to the measured bounds
                        // of the selected tab. With three tabs and index 1, it sits under the
                        // middle one.
                        Modifier.tabIndicatorOffset(it[selectedTabIndex])
                    },
                    color = colorResource(id = R.color.purple_100)
                )
            }
        },
        divider = {},
        tabs = {
            tabInfoList.forEachIndexed { index, tabInfo ->
                val isSelected = selectedTabIndex == index

                // Selected tabs share the indicator's purple, and unselected ones use grey.
                val activeColor = colorResource(id = R.color.purple_100)
                val disabledColor = colorResource(id = R.color.grey_70)
                // Keyed on tabInfo, so the click lambda is reused across recompositions until that
                // entry changes.
                val selectTab = remember(tabInfo) { { tabInfo.onClick() } }

                Tab(
                    selected = isSelected,
                    onClick = selectTab,
                    text = {
                        Text(
                            text = tabInfo.title,
                            fontFamily = Font.inter,
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 14.sp,
                            lineHeight = 20.sp
                        )
                    },
                    selectedContentColor = activeColor,
                    unselectedContentColor = disabledColor
                )
            }
        }
    )
}

@Preview
@Composable
fun TabsPreview() {
    val tabs = listOf(
        TabInfo(title = "Tab 1", onClick = {}),
        TabInfo(title = "Tab 2", onClick = {}),
        TabInfo(title = "Tab 3", onClick = {})
    )
    // Index 1 previews the middle tab as selected.
    Tabs(tabInfoList = tabs, selectedTabIndex = 1)
}
