/*
 * Draws a generic single-choice row of buttons and keeps the chosen value as composition state. A
 * tap writes the value into that state before calling onButtonClicked, so the highlight moves
 * without waiting for the caller. Selection is found by equals, so two buttons with equal values
 * light up together, and a selection equal to no value lights none.
 */
package com.belvenia.arctiscompanion.ui.ui_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvenia.arctiscompanion.ui.R
import com.belvenia.arctiscompanion.ui.assets.Font

/**
 * A row of equal-width buttons of which one is selected. Each button is a label and the value it
 * stands for; a tap selects it at once and passes its value to onButtonClicked. A new
 * initiallySelectedButton from the caller resets the selection.
 */
@Composable
fun <T> ToggleButtonsGroup(
    buttons: List<Pair<String, T>>,
    onButtonClicked: (T) -> Unit,
    initiallySelectedButton: T
) {
    // Keying on initiallySelectedButton drops the local choice only when the caller's value
    // changes. For example, after a tap on B, a caller switch from A to C resets the highlight to
    // C, while passing A again keeps B.
    var selectedButton by remember(initiallySelectedButton) { mutableStateOf(initiallySelectedButton) }

    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        buttons.forEach { (label, value) ->
            val isSelected = value == selectedButton
            // weight(1f) on every button splits the row's width, less the 8 dp gaps, into equal
            // shares.
            Button(
                onClick = {
                    selectedButton = value
                    onButtonClicked(value)
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(if (isSelected) R.color.purple_90 else R.color.trout_60),
                    contentColor = colorResource(R.color.grey_100)
                )
            ) {
                Text(text = label, fontFamily = Font.inter, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
            }
        }
    }
}
