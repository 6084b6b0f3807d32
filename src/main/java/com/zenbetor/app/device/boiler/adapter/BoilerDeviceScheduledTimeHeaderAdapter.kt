/*
 * Shows a single header row for editing two boiler water temperatures, one for comfort and one for
 * energy, in whole-degree steps. A caller pushes the current values and limits in through
 * setWaterTempValue. The row's plus and minus buttons then change the adapter's own fields, and
 * the caller reads them back with getComfortValue and getEnergyValue. Tapping a mode card calls
 * switchSystemWaterTempMode, which fades in that mode's controls and hides the other's.
 * isModifyChanged lets the caller tell whether the user has pressed any step button since it was
 * last reset.
 */
package com.zenbetor.app.device.boiler.adapter

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemBoilerDeviceScheduledTimeHeaderBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.MaterialFade
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.logger.logD
import java.math.RoundingMode
import kotlin.math.min

class BoilerDeviceScheduledTimeHeaderAdapter : RecyclerView.Adapter<BoilerDeviceScheduledTimeHeaderAdapter.ViewHolder>() {

    /**
     * Set to true on every plus or minus tap, even when a limit blocks the change, and never reset
     * by this class.
     */
    var isModifyChanged = false

    private var comfort: Double = 0.0
    private var energy: Double = 0.0
    private var maxValue: Double = 0.0
    private var minValue: Double = 0.0

    var onWaterTempNoticeClickListener: (() -> Unit)? = null

    /**
     * Stores the values and rebinds the row, so the displayed texts are rebuilt from the new
     * fields.
     */
    fun setWaterTempValue(
        comfort: Double,
        energy: Double,
        maxValue: Double,
        minValue: Double
    ) {
        this.comfort = comfort
        this.energy = energy
        this.maxValue = maxValue
        // The floor is lowered to the smallest of the three inputs so neither current value starts
        // below it. For example, comfort 40, energy 35 and minValue 38 give a floor of 35.
        // maxValue is stored as given, so a value already above it can only be reduced.
        this.minValue = min(comfort, min(energy, minValue))
        logD("comfort=$comfort\tenergy=$energy\tmaxValue=$maxValue\tminValue=$minValue")
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = ItemBoilerDeviceScheduledTimeHeaderBinding.inflate(
            inflater,
            parent,
            false
        )

        return ViewHolder(binding)
    }

    /**
     * getItemCount is 1, so position is always 0 and is not used. The listeners write to the
     * adapter fields, not to the arguments of setWaterTempValue.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            boilerDeviceWaterTempNotice.setOnClickListener {
                onWaterTempNoticeClickListener?.invoke()
            }

            boilerDeviceComfortMode.setOnClickListener {
                switchSystemWaterTempMode(holder.binding, true)
            }

            // The value is formatted at zero decimal places with RoundingMode.DOWN, which rounds
            // toward zero, then shown as an integer followed by the degree Celsius sign.
            boilerDeviceComfortModeText.text = "${
                BigDecimalHelper.format(
                    comfort,
                    0,
                    RoundingMode.DOWN
                ).toInt()
            }\u2103"

            boilerDeviceComfortModeReduce.setOnClickListener {
                isModifyChanged = true
                // The limit is checked before the step, so a fractional value can end just under
                // the floor. For example, 40.5 with a floor of 40 passes the check and becomes
                // 39.5.
                if (comfort > minValue) {
                    comfort += -1
                    val intValue = BigDecimalHelper.format(comfort, 0, RoundingMode.DOWN).toInt()
                    boilerDeviceComfortModeText.text =
                        "$intValue\u2103"
                }
            }

            boilerDeviceComfortModeAdd.setOnClickListener {
                isModifyChanged = true
                // Same check-then-step order as for reduce. 59.5 with a maximum of 60 becomes
                // 60.5.
                if (comfort < maxValue) {
                    comfort += 1
                    val intValue = BigDecimalHelper.format(comfort, 0, RoundingMode.DOWN).toInt()
                    boilerDeviceComfortModeText.text =
                        "$intValue\u2103"
                }
            }

            boilerDeviceEnergyMode.setOnClickListener {
                switchSystemWaterTempMode(holder.binding, false)
            }

            boilerDeviceEnergyModeText.text = "${
                BigDecimalHelper.format(
                    energy,
                    0,
                    RoundingMode.DOWN
                ).toInt()
            }\u2103"

            boilerDeviceEnergyModeReduce.setOnClickListener {
                isModifyChanged = true
                // Uses the same shared floor as comfort, computed in setWaterTempValue.
                if (energy > minValue) {
                    energy += -1
                    val intValue = BigDecimalHelper.format(energy, 0, RoundingMode.DOWN).toInt()
                    boilerDeviceEnergyModeText.text =
                        "$intValue\u2103"
                }
            }

            boilerDeviceEnergyModeAdd.setOnClickListener {
                isModifyChanged = true
                if (energy < maxValue) {
                    energy += 1
                    val intValue = BigDecimalHelper.format(energy, 0, RoundingMode.DOWN).toInt()
                    boilerDeviceEnergyModeText.text =
                        "$intValue\u2103"
                }
            }
        }
    }

    /**
     * root.isSelected records which mode is active, true meaning comfort, so the view tree can
     * reflect it.
     */
    private fun switchSystemWaterTempMode(
        binding: ItemBoilerDeviceScheduledTimeHeaderBinding,
        isComfortMode: Boolean,
    ) {
        binding.root.isSelected = isComfortMode

        val fadeAnimation = MaterialFade()
        fadeAnimation.addTarget(binding.boilerDeviceComfortMode)
        fadeAnimation.addTarget(binding.boilerDeviceComfortModeAdd)
        fadeAnimation.addTarget(binding.boilerDeviceComfortModeReduce)
        fadeAnimation.addTarget(binding.boilerDeviceEnergyMode)
        fadeAnimation.addTarget(binding.boilerDeviceEnergyModeAdd)
        fadeAnimation.addTarget(binding.boilerDeviceEnergyModeReduce)
        // Must run before the visibility and width changes below, so the transition captures the
        // starting layout and animates to the new one. The progress views are not targets, so they
        // switch without the fade.
        TransitionManager.beginDelayedTransition(binding.root, fadeAnimation)

        if (isComfortMode) {
            binding.boilerDeviceComfortModeAdd.visibility = View.VISIBLE
            binding.boilerDeviceComfortModeReduce.visibility = View.VISIBLE
            binding.boilerDeviceComfortModeProgress.visibility = View.VISIBLE
            binding.boilerDeviceEnergyModeAdd.visibility = View.GONE
            binding.boilerDeviceEnergyModeReduce.visibility = View.GONE
            binding.boilerDeviceEnergyModeProgress.visibility = View.GONE

            (binding.boilerDeviceComfortMode.layoutParams as ConstraintLayout.LayoutParams).run {
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                // Assigning layoutParams back is what makes the view apply the new width.
                binding.boilerDeviceComfortMode.layoutParams = this
            }

            (binding.boilerDeviceEnergyMode.layoutParams as ConstraintLayout.LayoutParams).run {
                width = 0
                binding.boilerDeviceEnergyMode.layoutParams = this
            }
        } else {
            binding.boilerDeviceComfortModeAdd.visibility = View.GONE
            binding.boilerDeviceComfortModeReduce.visibility = View.GONE
            binding.boilerDeviceComfortModeProgress.visibility = View.GONE
            binding.boilerDeviceEnergyModeAdd.visibility = View.VISIBLE
            binding.boilerDeviceEnergyModeReduce.visibility = View.VISIBLE
            binding.boilerDeviceEnergyModeProgress.visibility = View.VISIBLE

            (binding.boilerDeviceComfortMode.layoutParams as ConstraintLayout.LayoutParams).run {
                width = 0
                binding.boilerDeviceComfortMode.layoutParams = this
            }

            (binding.boilerDeviceEnergyMode.layoutParams as ConstraintLayout.LayoutParams).run {
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                binding.boilerDeviceEnergyMode.layoutParams = this
            }
        }
    }

    /**
     * Returns the value after any taps, which can differ from what setWaterTempValue received.
     */
    fun getComfortValue(): Double {
        return comfort
    }

    fun getEnergyValue(): Double {
        return energy
    }

    override fun getItemCount(): Int {
        return 1
    }

    class ViewHolder(val binding: ItemBoilerDeviceScheduledTimeHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Backgrounds are built once per holder here rather than on each bind, because they do not
         * depend on the data.
         */
        init {
            val resources = itemView.resources

            binding.boilerDeviceComfortMode.background = createShapeDrawable(resources)
            binding.boilerDeviceComfortModeLabel.background = createLabelShape(resources, true)

            binding.boilerDeviceEnergyMode.background = createShapeDrawable(resources)
            binding.boilerDeviceEnergyModeLabel.background = createLabelShape(resources, false)
        }

        /**
         * Rounds only the top-left and bottom-right corners, using the x14 dimension. isType true
         * picks the comfort tint and false the energy tint.
         */
        private fun createLabelShape(resources: Resources, isType: Boolean): MaterialShapeDrawable {
            val cornerSize = resources.getDimensionPixelSize(R.dimen.x14).toFloat()
            val shapeAppearanceModel =
                ShapeAppearanceModel.builder()
                    .setTopLeftCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .build()

            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)

            if (isType) {
                shapeDrawable.setTint(Color.parseColor("#F7913B")) // 舒适
            } else {
                shapeDrawable.setTint(Color.parseColor("#50A6E3")) // 节能
            }

            return shapeDrawable
        }

        /**
         * Rounds all four corners with the same x14 radius and tints the shape white, as the card
         * behind each mode's label.
         */
        private fun createShapeDrawable(resources: Resources): MaterialShapeDrawable {
            val cornerSize = resources.getDimensionPixelSize(R.dimen.x14).toFloat()
            val shapeAppearanceModel =
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(cornerSize)
                    .build()

            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            shapeDrawable.setTint(Color.WHITE)
            return shapeDrawable
        }
    }
}
