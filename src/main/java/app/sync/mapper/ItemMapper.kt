/*
 * Copies uuid, value and updateTime from a sync record into a DataRecord.
 */
package app.sync.mapper

import app.data.DataRecord
import app.data.SyncDataRecord

object ItemMapper {
    fun fromSyncDataRecord(record: SyncDataRecord) = DataRecord(record.uuid, record.value, record.updateTime)
}
