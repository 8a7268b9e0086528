/*
 * Holds one page of a JSON user listing, mapped by Gson through the SerializedName keys, and
 * flattens it into an Android Parcel. writeToParcel emits the fields in a fixed order and
 * Creator.createFromParcel reads them back in that same order, so a change to one must be mirrored
 * in the other or every later read lands on the wrong field.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserResponse(

	@field:SerializedName("per_page")
	val perPage: Int,

	@field:SerializedName("data")
	val data: MutableList<UserDetail> = mutableListOf<UserDetail>(),

	@field:SerializedName("last_page")
	val lastPage: Int,

	@field:SerializedName("next_page_url")
	val nextPageUrl: String?,

	@field:SerializedName("prev_page_url")
	val prevPageUrl: String?,

	@field:SerializedName("first_page_url")
	val firstPageUrl: String,

	@field:SerializedName("path")
	val path: String,

	@field:SerializedName("total")
	val total: Int,

	@field:SerializedName("last_page_url")
	val lastPageUrl: String,

	@field:SerializedName("from")
	val from: Int,

	@field:SerializedName("links")
	val links: List<LinksItem>,

	@field:SerializedName("to")
	val to: Int,

	@field:SerializedName("current_page")
	val currentPage: Int
) : Parcelable {

	/**
	 * Each nested UserDetail and LinksItem writes its fields inline, so its CREATOR must read back
	 * exactly what its writeToParcel emits, or every field after that list is misread.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(perPage)
		// Lists are written as a size followed by each element's own parcel data
		parcel.writeInt(data.size)
		for (detail in data) {
			detail.writeToParcel(parcel, flags)
		}
		parcel.writeInt(lastPage)
		parcel.writeString(nextPageUrl)
		parcel.writeString(prevPageUrl)
		parcel.writeString(firstPageUrl)
		parcel.writeString(path)
		parcel.writeInt(total)
		parcel.writeString(lastPageUrl)
		parcel.writeInt(from)
		parcel.writeInt(links.size)
		for (item in links) {
			item.writeToParcel(parcel, flags)
		}
		parcel.writeInt(to)
		parcel.writeInt(currentPage)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<UserResponse> {
		override fun createFromParcel(parcel: Parcel): UserResponse {
			// firstPageUrl, path and lastPageUrl are read with !!, so a null stored there throws
			// NullPointerException.
			return UserResponse(
				parcel.readInt(),
				parcel.readInt().let { size ->
					ArrayList<UserDetail>(size).apply {
						// A stored size of 2 preallocates capacity 2 and reads two UserDetail
						// records, leaving the parcel at lastPage; a size of 0 gives an empty
						// list.
						repeat(size) { add(UserDetail.CREATOR.createFromParcel(parcel)) }
					}
				},
				parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readInt().let { size ->
					ArrayList<LinksItem>(size).apply {
						repeat(size) { add(LinksItem.CREATOR.createFromParcel(parcel)) }
					}
				},
				parcel.readInt(),
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<UserResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserResponse> = Creator()
	}
}
