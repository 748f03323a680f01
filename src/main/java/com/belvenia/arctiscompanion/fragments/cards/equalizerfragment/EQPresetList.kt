/*
 * Shows a searchable, tabbed list of equalizer presets for one peripheral, with swipe-to-favorite
 * and swipe-to-delete on each row. EQPresetList reads a UIState, either passed in directly or
 * collected from the view model. Search text, tab taps and row actions are sent back to the view
 * model, which then publishes new state. EQPresetListItem keeps each row's horizontal drag offset
 * in an Animatable. That offset decides which action button shows, whether a release fires
 * favorite, and whether a tap selects the preset or just closes the row.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.ui.R as UiR
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.ui.assets.toComposeColor
import com.belvenia.arctiscompanion.ui.ui_components.HeaderWithBackButton
import com.belvenia.arctiscompanion.ui.ui_components.SearchBar
import com.belvenia.arctiscompanion.ui.ui_components.TabInfo
import com.belvenia.arctiscompanion.ui.ui_components.Tabs
import com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Either state or viewModel must be non-null, because a null state falls back to viewModel!! and
 * throws if both are absent. A supplied state takes priority, and a null viewModel makes every
 * callback a no-op.
 */
@Composable
fun EQPresetList(
	eqPresetPeripheral: EQPresetPeripheral,
	modifier: Modifier = Modifier,
	state: EQPresetFragmentViewModel.UIState? = null,
	viewModel: EQPresetFragmentViewModel? = null,
	onBackClick: () -> Unit
) {
	val context = LocalContext.current
	val focusManager = LocalFocusManager.current

	// Keyed on Unit, so setup runs once each time this composable enters composition, not on every
	// recomposition.
	LaunchedEffect(Unit) {
		viewModel?.setup(eqPresetPeripheral)
	}

	val uiState = state ?: viewModel!!.observeUIState.collectAsState().value
	val searchValue = rememberSaveable { mutableStateOf("") }
	val listState = rememberLazyListState()

	// Restarts whenever scrolling starts or stops, and drops focus from the search field as soon
	// as a scroll begins.
	LaunchedEffect(listState.isScrollInProgress) {
		if (listState.isScrollInProgress) {
			focusManager.clearFocus()
		}
	}

	Box(
		modifier = modifier
			.fillMaxSize()
			.background(toComposeColor(UiR.color.black_secondary))
	) {
		Column(modifier = Modifier.fillMaxSize()) {
			HeaderWithBackButton(
				title = stringResource(id = UiR.string.eq_presets),
				onBackClick = onBackClick,
				backIconRes = UiR.drawable.arrow_back
			)
			// searchValue is held in rememberSaveable so the typed text survives configuration
			// changes, and each keystroke is forwarded to searchEQPresets.
			SearchBar(
				value = searchValue.value,
				onValueChange = { searchText ->
					searchValue.value = searchText
					viewModel?.searchEQPresets(searchText)
				},
				hint = stringResource(id = R.string.general_search),
				searchIconRes = UiR.drawable.magnifying_glass,
				clearIconRes = UiR.drawable.close
			)
			// Tab positions 0, 1 and 2 map to all, custom and sonar presets, and each label is
			// formatted with that category's count from uiState.
			Tabs(
				tabInfoList = listOf(
					TabInfo(
						stringResource(
							id = R.string.general_filter_all,
							uiState.numberOfAllPresets
						)
					) {
						viewModel?.userSelectedTabView(0)
					},
					TabInfo(
						stringResource(
							id = R.string.general_filter_custom,
							uiState.numberOfCustomPresets
						)
					) {
						viewModel?.userSelectedTabView(1)
					},
					TabInfo(
						stringResource(
							id = R.string.general_filter_sonar,
							uiState.numberOfSonarPresets
						)
					) {
						viewModel?.userSelectedTabView(2)
					}
				),
				selectedTabIndex = uiState.selectedTabViewIndex
			)
			// When the view model flags no custom presets, a help view with a link button replaces
			// the list entirely.
			if (uiState.shouldShowEmptyViewForCustomPresets) {
				EQPresetEmptyView(onClick = {
					val intent = Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://help.headset-vendor.example/articles/create-custom-eq-preset")
					)
					context.startActivity(intent)
				})
			} else {
				LazyColumn(
					modifier = Modifier
						.fillMaxSize()
						.padding(top = 16.dp), state = listState
				) {
					// Keying by uniqueIdentifier ties each row's remembered swipe offset to its
					// preset rather than its position, so inserts or deletes don't move an open
					// row onto another preset.
					items(
						count = uiState.listItems.size,
						key = { uiState.listItems[it].uniqueIdentifier }
					) { index ->
						EQPresetListItem(
							item = uiState.listItems[index],
							onClick = { viewModel?.setEqPreset(it) },
							onDelete = { viewModel?.deletePreset(it) },
							onFavorite = { viewModel?.favoritePreset(it) }
						)
					}
				}
			}
		}
	}
}

@Composable
private fun EQPresetEmptyView(onClick: () -> Unit, modifier: Modifier = Modifier) {
	// SpaceBetween places the image and text at the top and pushes the button to the bottom of the
	// padded area.
	Column(
		modifier = modifier
			.fillMaxSize()
			.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
		verticalArrangement = Arrangement.SpaceBetween,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Column(
			modifier = Modifier,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Image(
				painter = painterResource(id = R.drawable.no_custom_eq),
				modifier = Modifier.size(120.dp),
				contentDescription = null
			)
			Spacer(modifier = Modifier.height(11.dp))
			Text(
				text = stringResource(id = R.string.equalizer_noCustomPreset),
				color = toComposeColor(UiR.color.grey_70),
				fontSize = 16.sp,
				fontFamily = Font.inter,
				textAlign = TextAlign.Center
			)
		}

		Button(
			modifier = Modifier
				.fillMaxWidth()
				.height(48.dp),
			shape = RoundedCornerShape(8.dp),
			colors = ButtonDefaults.buttonColors(containerColor = toComposeColor(UiR.color.purple_100)),
			onClick = onClick
		) {

		}
	}
}

/**
 * Renders one row, with an optional section header above it. The row is a 60dp Box of three
 * layers: an optional orange fill, the favorite and delete buttons fixed at the two ends, and a
 * foreground that slides by offsetX to uncover them.
 */
@Composable
internal fun EQPresetListItem(
	item: EQPresetFragmentViewModel.ListItem,
	onClick: (EQPreset) -> Unit,
	onDelete: (EQPreset) -> Unit,
	onFavorite: (EQPreset) -> Unit,
	modifier: Modifier = Modifier
) {
	val preset = item.eqPreset
	val density = LocalDensity.current
	val scope = rememberCoroutineScope()

	val swipeButtonWidthDp = 80.dp

	// Converted to pixels because offsetX and drag amounts are in pixels. At density 2.0, 80dp
	// gives 160px.
	val swipeButtonWidthPx = with(density) { swipeButtonWidthDp.toPx() }

	// A release at or beyond 1.8 button widths fires favorite directly. At density 2.0 that is
	// 288px.
	val swipeThreshold = swipeButtonWidthPx * 1.8f

	// Positive offsets slide the row right to reveal favorite, and negative offsets slide it left
	// to reveal delete.
	val offsetX = remember { Animatable(0f) }

	// Demo auto-swipe on the favorite "Flat" preset, shown once
	val isFirstFlatFavoriteItem = remember(item) {
		// Matches only a favorite-section row whose preset is favorited and named exactly "Flat".
		// The result is recomputed when item changes.
		item.section is EQPresetFragmentViewModel.EQPresetSection.FavoritePresets &&
				item.eqPreset.isFavorite &&
				item.eqPreset.name == "Flat"
	}
	// Plain remember, so the flag resets and the demo can play again if the row leaves composition
	// and returns.
	val demoShown = remember { mutableStateOf(false) }
	// Waits 1s, springs open by one button width, holds 0.8s, then eases back to 0 over 600ms.
	LaunchedEffect(isFirstFlatFavoriteItem) {
		if (isFirstFlatFavoriteItem && !demoShown.value) {
			demoShown.value = true
			delay(1000)
			offsetX.animateTo(
				targetValue = swipeButtonWidthPx,
				animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f)
			)
			delay(800)
			offsetX.animateTo(
				targetValue = 0f,
				animationSpec = tween(durationMillis = 600)
			)
		}
	}

	Column(modifier = modifier.fillMaxWidth()) {
		if (item.isSectionHeader) {
			// Locale.ROOT keeps the uppercase header independent of the device language.
			Text(
				text = item.section.sectionName.uppercase(Locale.ROOT),
				modifier = Modifier.padding(16.dp),
				color = toComposeColor(UiR.color.grey_70),
				fontSize = 14.sp,
				fontWeight = FontWeight.Bold,
				fontFamily = Font.inter
			)
		}

		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(60.dp)
		) {
			// Once the row is dragged past one button width, this fills the whole row background
			// orange. That covers the gap the fixed 80dp favorite button would otherwise leave
			// behind the sliding row.
			if (preset.canFavorite && offsetX.value > swipeButtonWidthPx) {
				Box(
					modifier = Modifier
						.fillMaxSize()
						.background(toComposeColor(UiR.color.orange_100))
				)
			}

			Row(
				modifier = Modifier.fillMaxSize(),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.Top
			) {
				// Each button is composed only when the preset allows that action. The weighted
				// Spacer pins favorite to the left edge and delete to the right.
				if (preset.canFavorite) {
					Box(
						modifier = Modifier
							.width(swipeButtonWidthDp)
							.fillMaxSize()
							.background(toComposeColor(UiR.color.orange_100))
							.clickable {
								// The row closes first, and onFavorite runs only after that
								// animation completes, since both run in the same coroutine.
								scope.launch {
									offsetX.animateTo(0f)
									onFavorite(preset)
								}
							},
						contentAlignment = Alignment.Center
					) {
						Icon(
							painter = painterResource(id = UiR.drawable.favorite_star_outline),
							contentDescription = stringResource(id = UiR.string.favorite),
							tint = Color.White
						)
					}
				}
				Spacer(modifier = Modifier.weight(1f))
				// Deleting does not reset offsetX here, so the row stays wherever it was until
				// recomposition changes it.
				if (preset.canDelete) {
					Box(
						modifier = Modifier
							.width(swipeButtonWidthDp)
							.fillMaxSize()
							.background(toComposeColor(UiR.color.red_100))
							.clickable { onDelete(preset) },
						contentAlignment = Alignment.Center
					) {
						Icon(
							painter = painterResource(id = UiR.drawable.trash),
							contentDescription = stringResource(id = UiR.string.delete),
							tint = Color.White
						)
					}
				}
			}

			// The pointerInput is keyed on canFavorite and canDelete, so the drag handler restarts
			// with current permissions when those flags change.
			Box(
				modifier = Modifier
					.fillMaxSize()
					.offset { IntOffset(offsetX.value.roundToInt(), 0) }
					.background(toComposeColor(UiR.color.black_secondary))
					.pointerInput(preset.canFavorite, preset.canDelete) {
						// Horizontal swipe reveals the favorite and delete actions
						detectHorizontalDragGestures(
							onDragEnd = {
								scope.launch {
									// Release rules at 160px per button: 300px fires favorite and
									// snaps to 0; 200px rests open at 160; -170px rests at -160;
									// 100px closes to 0.
									val target = when {
										// Checked before the one-width case, so a long swipe
										// favorites immediately instead of just staying open.
										offsetX.value >= swipeThreshold -> {
											onFavorite(preset)
											0f
										}
										offsetX.value >= swipeButtonWidthPx -> swipeButtonWidthPx
										offsetX.value <= -swipeButtonWidthPx -> -swipeButtonWidthPx
										else -> 0f
									}
									offsetX.animateTo(target)
								}
							}
						) { change, dragAmount ->
							change.consume()
							val newValue = offsetX.value + dragAmount
							// Drags toward a disallowed side clamp to 0 rather than to the
							// previous value. For example, with canFavorite false, moving from 0
							// by +30 gives 0. No upper bound applies during the drag itself.
							val allowedValue = when {
								newValue > 0f && !preset.canFavorite -> 0f
								newValue < 0f && !preset.canDelete -> 0f
								else -> newValue
							}
							// snapTo suspends, so each drag update launches a coroutine and moves
							// the row without animation.
							scope.launch { offsetX.snapTo(allowedValue) }
						}
					}
					.clickable(
						interactionSource = remember { MutableInteractionSource() },
						indication = null
					) {
						// An offset under 5px counts as closed, so the tap selects the preset. Any
						// larger offset means the tap only slides the row shut.
						if (abs(offsetX.value) < 5f) {
							onClick(preset)
						} else {
							scope.launch { offsetX.animateTo(0f) }
						}
					}
			) {
				Row(
					modifier = Modifier
						.fillMaxSize()
						.padding(horizontal = 21.dp),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.CenterVertically
				) {
					// Favorites show a filled star, non-custom presets show the sonar icon, and
					// custom non-favorites get no icon and no spacer.
					if (preset.isFavorite || !preset.isCustom) {
						Icon(
							painter = if (preset.isFavorite) painterResource(id = UiR.drawable.favorite_star_filled) else painterResource(
								id = UiR.drawable.sonar
							),
							contentDescription = if (preset.isFavorite) stringResource(id = UiR.string.favorite) else stringResource(
								id = R.string.deviceSetting_equalizer_sonarDefinedEQPreset
							),
							modifier = Modifier.size(20.dp),
							tint = if (preset.isFavorite) toComposeColor(UiR.color.orange_100) else toComposeColor(
								UiR.color.grey_100
							)
						)
						Spacer(modifier = Modifier.width(8.dp))
					}

					Text(
						text = preset.name,
						modifier = Modifier.weight(1f),
						color = toComposeColor(UiR.color.grey_100),
						fontSize = 16.sp,
						fontWeight = FontWeight.Medium,
						fontFamily = Font.inter
					)

					Spacer(modifier = Modifier.width(8.dp))

					// The progress indicator takes precedence, so the checkmark appears only when
					// the row is selected and not loading.
					if (item.shouldShowProgressBar) {
						CircularProgressIndicator(
							modifier = Modifier.size(24.dp),
							color = toComposeColor(UiR.color.purple_100),
							strokeWidth = 2.dp
						)
					} else if (item.isSelected) {
						Icon(
							painter = painterResource(id = UiR.drawable.checkmark),
							contentDescription = stringResource(id = R.string.general_checkmarkImage),
							modifier = Modifier.size(24.dp),
							tint = toComposeColor(UiR.color.purple_100)
						)
					}
				}
			}
		}
	}
}
