package com.tortadex.driver.model.list;

import android.os.Parcel;

import com.tortadex.driver.model.step.StepDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ListStepDataDTO extends StepDataDTO {

    /**
     * Adds no fields. All parceled state belongs to StepDataDTO.
     */
    public ListStepDataDTO(final Parcel parcel) {
        super(parcel);
    }
}
