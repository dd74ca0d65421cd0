/*
 * Holds the settings for one flow (initiative, callback, flow type, landing and congrats flags,
 * query map and configuration token) and writes them to an Android Parcel and rebuilds them from
 * one. The public constructor builds an instance directly. CREATOR rebuilds one through the Parcel
 * constructor, which must read the values in exactly the order writeToParcel writes them. Only
 * callback can be reassigned after construction.
 */
package com.quanerex.android.remedy.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.Map;

@Model
public class KycData implements Parcelable {

	private final String initiative;
	private final String flowType;
	private final Map<String, String> queries;
	private final boolean landing;
	private final boolean congrats;
	private final String configurationToken;
	public String callback;

	/**
	 * The argument order differs from the field order: callback comes second, between initiative
	 * and flowType. The queries map is stored as passed, not copied.
	 */
	public KycData(final String initiative, final String callback, final String flowType, final boolean landing,
		final boolean congrats, final Map<String, String> queries, final String configurationToken) {

		this.initiative = initiative;
		this.callback = callback;
		this.flowType = flowType;
		this.landing = landing;
		this.congrats = congrats;
		this.queries = queries;
		this.configurationToken = configurationToken;
	}

	@Override
	public final int describeContents() {
		// Zero tells Android that the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		// The write order is the wire format: initiative, callback, flowType, landing, congrats,
		// queries, configurationToken. Adding or moving a value means changing both this method
		// and the Parcel constructor.
		dest.writeString(initiative);
		dest.writeString(callback);
		dest.writeString(flowType);
		// Each boolean goes out as one byte, 1 for true and 0 for false. For example landing=true
		// writes 1, and the reader turns that back into true because 1 != 0.
		dest.writeByte((byte) (landing ? 1 : 0));
		dest.writeByte((byte) (congrats ? 1 : 0));
		dest.writeMap(queries);
		dest.writeString(configurationToken);
	}

	public static final Creator<KycData> CREATOR = new Creator<KycData>() {
		@Override
		public KycData createFromParcel(final Parcel in) {
			return new KycData(in);
		}

		@Override
		public KycData[] newArray(final int size) {
			return new KycData[size];
		}
	};

	public KycData(final Parcel in) {
		initiative = in.readString();
		callback = in.readString();
		flowType = in.readString();
		landing = in.readByte() != 0;
		congrats = in.readByte() != 0;
		// The map always comes back as a HashMap, whatever Map type was written, loaded with
		// String's class loader.
		queries = in.readHashMap(String.class.getClassLoader());
		configurationToken = in.readString();
	}

	public final boolean isLanding() {
		return landing;
	}

	public final boolean isCongrats() {
		return congrats;
	}

	public final Map<String, String> getQueries() {
		return queries;
	}

	public final String getInitiative() {
		return initiative;
	}

	public final String getFlowType() {
		return flowType;
	}

	public final String getConfigurationToken() {
		return configurationToken;
	}
}
