/*
 * Runs one parameterless action, chosen by an integer id, against a bound receiver object. The
 * constructor passes arity, owner, receiver, name, signature and flags to o_2 and keeps the id.
 * invoke switches on that id, casts the receiver to the type that branch expects and calls into
 * it. Ids 0 to 20 drive a DashboardViewModel: some call a single method, others replace its
 * UiState through a compare-and-set retry loop or start a job through runWithStatus. Id 21 flushes
 * the pending focus sets of a FocusInvalidationManager in a fixed three-pass order; the remaining
 * ids trigger an ActionTarget, set up content capture, clear focus on a root view or fetch a value
 * from it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.report

import android.os.Build
import android.view.View
import app.activity.ActionTarget
import app.capture.ContentCaptureAdapter
import app.capture.ContentCaptureApi29
import app.capture.ContentCaptureApi30
import app.collection.Stack
import app.dashboard.Errors
import app.focus.FocusEventNode
import app.focus.FocusEvents
import app.focus.FocusInvalidationManager
import app.focus.FocusPropertiesNode
import app.focus.FocusState
import app.focus.FocusTargetNode
import app.functions.Action
import app.modifier.Node
import app.node.DelegatingNode
import app.node.NodeTraversal
import app.platform.ComposeRootView
import app.state.DashboardViewModel
import app.state.HostConfigurer
import app.state.LoginHandler
import app.state.RequestStatus
import app.state.Section
import app.state.TourSteps
import app.state.UiState
import app.state.WelcomeLambda
import kotlin.jvm.internal.o_2

/**
 * Keeps actionId next to the receiver held by the base class, and the id decides how that receiver
 * is cast. The id and the receiver's type must agree, because every branch casts with as and a
 * mismatched receiver throws ClassCastException. Any id outside 0 to 26 falls through to
 * fetchValue on a ComposeRootView receiver.
 */
class ViewModelActionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val actionId: Int) : o_2(arity, flags, owner, receiver, name, signature), Action {

    /**
     * Runs the action of the bound receiver that is selected by [actionId].
     */
    override fun invoke(): Any? {
        // Every branch returns Unit except content capture and the fallback. Ids 1 and 4, 3 and
        // 10, 7 and 9, 14 and 16, 18 and 19, and 23 and 24 run the same code.
        when (this.actionId) {
            0 -> {
                val viewModel = this.receiver as DashboardViewModel
                // Reads the current UiState once from publicState.source, before runWithStatus is
                // called; HostConfigurer is built from this snapshot, the view model and a null
                // last argument.
                val currentState = viewModel.publicState.source.getValue() as UiState
                // The first argument is the text shown with the job; the job object carries the
                // snapshot taken just above.
                viewModel.runWithStatus("Fetching host details...", HostConfigurer(currentState, viewModel, null))
                return Unit
            }
            1 -> {
                (this.receiver as DashboardViewModel).resetToLogin()
                return Unit
            }
            2 -> {
                val viewModel = this.receiver as DashboardViewModel
                // Same pattern as the host lookup: the snapshot is taken first and then handed to
                // LoginHandler together with the view model.
                val currentState = viewModel.publicState.source.getValue() as UiState
                viewModel.runWithStatus("Signing in...", LoginHandler(currentState, viewModel, null))
                return Unit
            }
            3 -> {
                (this.receiver as DashboardViewModel).showConfig()
                return Unit
            }
            4 -> {
                (this.receiver as DashboardViewModel).resetToLogin()
                return Unit
            }
            5 -> {
                (this.receiver as DashboardViewModel).pairDevice()
                return Unit
            }
            6 -> {
                // Optimistic update: read the current value, build a copy from it and write it
                // only if uiState still holds the value that was read. If another writer changed
                // the state in between, compareAndSet fails and the loop retries with the fresher
                // value, so that concurrent change is not overwritten.
                val viewModel = this.receiver as DashboardViewModel
                while (true) {
                    val currentValue = viewModel.uiState
                    // The copy carries the negation of previousState.isExpanded. If isExpanded is
                    // true when read, the copy offered to compareAndSet carries false; a failed
                    // swap rereads and negates the new value, so the toggle is applied once on top
                    // of whatever value was current.
                    val previousState = currentValue.getValue() as UiState
                    if (currentValue.compareAndSet(
                            previousState,
                            UiState.copy(
                                previousState,
                                null, null, null, null, null, null, false, null, null, null,
                                null, null, null, null, null, false, 0, false, 0, 0,
                                null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, false, null, !previousState.isExpanded, false, null,
                                null, null, null, 0.0, false, null, 0.0, null, false, false,
                                null, false, null, false, null, null, -1, 33554399
                            )
                        )
                    ) break
                }
                return Unit
            }
            7 -> {
                val viewModel = this.receiver as DashboardViewModel
                // Resets the stored widget order by saving the list returned by defaultWidgets; id
                // 9 does the same.
                viewModel.saveWidgetOrder(DashboardViewModel.defaultWidgets())
                return Unit
            }
            8 -> {
                val viewModel = this.receiver as DashboardViewModel
                while (true) {
                    // Same retry loop as the toggle above, but the copy carries the fixed values
                    // Section.Dashboard, RequestStatus.Home and true rather than values derived
                    // from previousState, so every retry offers the same fields.
                    val currentValue = viewModel.uiState
                    val previousState = currentValue.getValue() as UiState
                    if (currentValue.compareAndSet(
                            previousState,
                            UiState.copy(
                                previousState,
                                null, null, null, null, null, null, false, null, null, null,
                                null, null, null, null, null, false, 0, false, 0, 0,
                                Section.Dashboard, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, RequestStatus.Home, false, null, true, false, null,
                                null, null, null, 0.0, false, null, 0.0, null, false, false,
                                null, false, null, false, null, null, -1048577, 33554387
                            )
                        )
                    ) break
                }
                return Unit
            }
            9 -> {
                val viewModel = this.receiver as DashboardViewModel
                viewModel.saveWidgetOrder(DashboardViewModel.defaultWidgets())
                return Unit
            }
            10 -> {
                (this.receiver as DashboardViewModel).showConfig()
                return Unit
            }
            11 -> {
                (this.receiver as DashboardViewModel).refresh()
                return Unit
            }
            12 -> {
                (this.receiver as DashboardViewModel).signOut()
                return Unit
            }
            13 -> {
                val viewModel = this.receiver as DashboardViewModel
                // Unlike ids 0 and 2, no state snapshot is read first; WelcomeLambda gets only the
                // view model and a null argument.
                viewModel.runWithStatus("Preparing Fernhill App...", WelcomeLambda(viewModel, null))
                return Unit
            }
            14 -> {
                (this.receiver as DashboardViewModel).clearWarning()
                return Unit
            }
            15 -> {
                val viewModel = this.receiver as DashboardViewModel
                // The snapshot is read from publicState, while the write below goes to uiState
                // through compare-and-set.
                val currentState = viewModel.publicState.source.getValue() as UiState
                // Steps the tour back only while the tour is active and not already on step 0. For
                // tourStep 3 the copy carries 2; at step 0 nothing is written and
                // selectFirstModule is not called.
                if (currentState.isTourActive) {
                    // The step comes from the snapshot read above, not from previousState inside
                    // the loop, so a retry still writes that snapshot's step minus one.
                    val currentStep = currentState.tourStep
                    if (currentStep > 0) {
                        while (true) {
                            val currentValue = viewModel.uiState
                            val previousState = currentValue.getValue() as UiState
                            if (currentValue.compareAndSet(
                                    previousState,
                                    UiState.copy(
                                        previousState,
                                        null, null, null, null, null, null, false, null, null, null,
                                        null, null, null, null, null, false, 0, false, currentStep - 1, 0,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, false, null, false, false, null,
                                        null, null, null, 0.0, false, null, 0.0, null, false, false,
                                        null, false, null, false, null, null, -262145, 33554431
                                    )
                                )
                            ) break
                        }
                        // Runs only after the swap has succeeded and only when the step was
                        // actually moved back.
                        viewModel.selectFirstModule()
                    }
                }
                return Unit
            }
            16 -> {
                (this.receiver as DashboardViewModel).clearWarning()
                return Unit
            }
            17 -> {
                val viewModel = this.receiver as DashboardViewModel
                val currentState = viewModel.publicState.source.getValue() as UiState
                if (currentState.isTourActive) {
                    // lastIndex is the highest valid step index. With five steps it is 4: at step
                    // 4 or above clearWarning is called instead of advancing, and at step 2 the
                    // copy carries 3.
                    val stepCount = TourSteps.steps.lastIndex
                    val currentStep = currentState.tourStep
                    if (currentStep >= stepCount) {
                        viewModel.clearWarning()
                    } else {
                        while (true) {
                            val currentValue = viewModel.uiState
                            val previousState = currentValue.getValue() as UiState
                            // As in the back step, currentStep + 1 comes from the earlier
                            // snapshot, so a retry writes the same target step instead of adding
                            // one to a value another writer changed.
                            if (currentValue.compareAndSet(
                                    previousState,
                                    UiState.copy(
                                        previousState,
                                        null, null, null, null, null, null, false, null, null, null,
                                        null, null, null, null, null, false, 0, false, currentStep + 1, 0,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, false, null, false, false, null,
                                        null, null, null, 0.0, false, null, 0.0, null, false, false,
                                        null, false, null, false, null, null, -262145, 33554431
                                    )
                                )
                            ) break
                        }
                        // Runs only on the advancing path, after the new step has been stored.
                        viewModel.selectFirstModule()
                    }
                }
                return Unit
            }
            18 -> {
                (this.receiver as DashboardViewModel).clearLoading()
                return Unit
            }
            19 -> {
                (this.receiver as DashboardViewModel).clearLoading()
                return Unit
            }
            20 -> {
                (this.receiver as DashboardViewModel).clearSelection()
                return Unit
            }
            21 -> {
                // Flushes three pending sets in order. FocusProperties nodes collect affected
                // FocusTargetNodes into focusTargetNodes. FocusEvent nodes then check the targets
                // they find against that collection. Finally each collected target is invalidated.
                // The order matters because the event pass reads the set built by the properties
                // pass, and the target pass reads targetsWithEvents, which the event pass fills.
                val container = this.receiver as FocusInvalidationManager

                // Process focus properties nodes first
                val memberVariableA = container.focusPropertiesNodes
                // The set's backing arrays are read directly. Each Long in metadata covers eight
                // slots of elements, one byte per slot, and a slot index is the group index times
                // eight plus its position inside the group.
                val nodesFlags = memberVariableA.elements
                val metadata = memberVariableA.metadata
                // Groups are visited from 0 up to metadata.size - 2; with fewer than two metadata
                // words the scan is skipped entirely.
                val maxIndex = metadata.size - 2
                // Collected targets go straight into the manager's focusTargetNodes set, which may
                // already hold targets queued before this flush; old and new entries are all
                // handled in the third pass.
                val condemned = container.focusTargetNodes

                if (maxIndex >= 0) {
                    for (groupIndex in metadata.indices) {
                        var metadataEntry = metadata[groupIndex]
                        // Check if this group of 8 slots contains any active elements
                        if (((metadataEntry.inv() shl 7) and metadataEntry and -9187201950435737472L) != -9187201950435737472L) {
                            // For every group before the last, groupIndex - maxIndex is negative,
                            // its inverse is non-negative and the unsigned shift gives 0, so all 8
                            // slots are scanned. At the last group the difference is 0, its
                            // inverse is -1 and the shift gives 1, so 7 slots are scanned.
                            val groupSize = 8 - ((groupIndex - maxIndex).inv() ushr 31)
                            for (elementIndex in 0 until groupSize) {
                                // Check if the slot is occupied
                                if ((metadataEntry and 0xffL) < 128L) {
                                    // Slot index is group times eight plus the slot offset; for
                                    // group 2, slot 5 this reads elements[21].
                                    val node = nodesFlags[(groupIndex shl 3) + elementIndex] as FocusPropertiesNode
                                    val selfNode = (node as Node).node
                                    // A detached properties node yields nothing and is dropped
                                    // when the set is cleared after the scan.
                                    if (selfNode.isAttached) {
                                        // The first walk covers the node itself: a FocusTargetNode
                                        // is collected directly, and a DelegatingNode carrying
                                        // kind bit 1024 is unwrapped into its delegate chain.
                                        var child: Node? = selfNode
                                        var nodeStack: Stack? = null
                                        while (child != null) {
                                            if (child is FocusTargetNode) {
                                                condemned.add(child as FocusTargetNode)
                                            } else if ((child.kindSet and 1024) != 0 && child is DelegatingNode) {
                                                var delegateNode = (child as DelegatingNode).delegate
                                                // Counts delegates that carry bit 1024. With exactly
                                                // one, the walk moves to it without a stack. From
                                                // the second match on, the pending node and each
                                                // further match are pushed onto a lazily created
                                                // stack, so no match is lost.
                                                var stripedDepth = 0
                                                while (delegateNode != null) {
                                                    if ((delegateNode.kindSet and 1024) != 0) {
                                                        stripedDepth++
                                                        if (stripedDepth == 1) {
                                                            child = delegateNode
                                                        } else {
                                                            if (nodeStack == null) {
                                                                nodeStack = Stack(arrayOfNulls<Node>(16))
                                                            }
                                                            if (child != null) {
                                                                nodeStack.add(child)
                                                                child = null
                                                            }
                                                            nodeStack.add(delegateNode)
                                                        }
                                                    }
                                                    delegateNode = delegateNode.child
                                                }
                                                // With a single matching delegate the loop restarts
                                                // on it directly and skips the pop below.
                                                if (stripedDepth == 1) {
                                                    continue
                                                }
                                            }
                                            // Otherwise the next node comes from
                                            // NodeTraversal.pop, and the walk ends when that
                                            // yields null.
                                            child = NodeTraversal.pop(nodeStack)
                                        }

                                        val nodeChain = (node as Node).node
                                        if (!nodeChain.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // Depth-first child walk. It starts from the node's direct
                                        // child, or from the nodes NodeTraversal.addChildren adds
                                        // when there is none, and each step removes the most
                                        // recently added node.
                                        val mutableVector = Stack(arrayOfNulls<Node>(16))
                                        val child2 = nodeChain.child
                                        if (child2 == null) {
                                            NodeTraversal.addChildren(mutableVector, nodeChain)
                                        } else {
                                            mutableVector.add(child2)
                                        }

                                        while (mutableVector.isNotEmpty()) {
                                            val nextNode = mutableVector.removeAt(mutableVector.size - 1) as Node
                                            // A node whose aggregateChildKindSet lacks bit 1024 is
                                            // only expanded into its children. Otherwise the walk
                                            // follows its child chain to the first node carrying
                                            // the bit, collects targets from it and its delegates
                                            // as in the first walk, and then breaks. Nothing below
                                            // that first match on the branch is pushed.
                                            if ((nextNode.aggregateChildKindSet and 1024) == 0) {
                                                NodeTraversal.addChildren(mutableVector, nextNode)
                                            } else {
                                                var subChild: Node? = nextNode
                                                while (subChild != null) {
                                                    if ((1024 and subChild.kindSet) != 0) {
                                                        var innerNodeStack: Stack? = null
                                                        var finalChild: Node? = subChild
                                                        while (finalChild != null) {
                                                            if (finalChild is FocusTargetNode) {
                                                                condemned.add(finalChild as FocusTargetNode)
                                                            } else if ((1024 and finalChild.kindSet) != 0 && finalChild is DelegatingNode) {
                                                                var innerChild = (finalChild as DelegatingNode).delegate
                                                                var chainDepth = 0
                                                                while (innerChild != null) {
                                                                    if ((1024 and innerChild.kindSet) != 0) {
                                                                        chainDepth++
                                                                        if (chainDepth == 1) {
                                                                            finalChild = innerChild
                                                                        } else {
                                                                            if (innerNodeStack == null) {
                                                                                innerNodeStack = Stack(arrayOfNulls<Node>(16))
                                                                            }
                                                                            if (finalChild != null) {
                                                                                innerNodeStack.add(finalChild)
                                                                                finalChild = null
                                                                            }
                                                                            innerNodeStack.add(innerChild)
                                                                        }
                                                                    }
                                                                    innerChild = innerChild.child
                                                                }
                                                                if (chainDepth == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            // The inner walk ends when the pop yields null; the
                                                            // break that follows stops the child chain at this
                                                            // first match.
                                                            finalChild = NodeTraversal.pop(innerNodeStack)
                                                        }
                                                        break
                                                    }
                                                    subChild = subChild.child
                                                }
                                            }
                                        }
                                    }
                                }
                                // Shift metadata flags
                                metadataEntry = metadataEntry shr 8
                            }
                            // The size check ends the scan after the last group when that group
                            // had occupied slots; the index check below ends it when the group was
                            // skipped because none of its slots is occupied.
                            if (groupSize != 8) break
                        }
                        if (groupIndex == maxIndex) break
                    }
                }
                // Cleared before the event pass. An entry found here later can only have been
                // added while a later pass or the callback ran, and the final checks look for
                // exactly that.
                memberVariableA.clear()

                // Process focus events nodes second
                val memberVariableB = container.focusEventNodes
                val nodesFlagsB = memberVariableB.elements
                val metadataB = memberVariableB.metadata
                val maxIndexB = metadataB.size - 2
                // targetsWithEvents holds collected targets that an event node deferred to. The
                // target pass refreshes these even when their focus state did not change.
                val oldRef = container.targetsWithEvents

                if (maxIndexB >= 0) {
                    for (bulkIndex in metadataB.indices) {
                        var metadataEntry = metadataB[bulkIndex]
                        // Check if this group of 8 slots contains any active elements
                        if (((metadataEntry.inv() shl 7) and metadataEntry and -9187201950435737472L) != -9187201950435737472L) {
                            // Same group-size arithmetic as the properties pass: 8 slots for each
                            // earlier group, 7 for the last.
                            val bulkSize = 8 - ((bulkIndex - maxIndexB).inv() ushr 31)
                            for (slotIndex in 0 until bulkSize) {
                                // Check if the slot is occupied
                                if ((metadataEntry and 0xffL) < 128L) {
                                    val child = nodesFlagsB[(bulkIndex shl 3) + slotIndex] as FocusEventNode
                                    val childAsRoot = (child as Node).node
                                    // A detached event node is sent Inactive at once and is not
                                    // walked.
                                    if (!childAsRoot.isAttached) {
                                        child.onFocusEvent(FocusState.Inactive)
                                    } else {
                                        // hasParent becomes true once a second FocusTargetNode is
                                        // found. needsUpdate turns false when any target found is
                                        // among the collected ones. externalRef holds the last
                                        // target seen.
                                        var hasParent = false
                                        var needsUpdate = true
                                        var externalRef: FocusTargetNode? = null
                                        var cachedStack: Stack? = null
                                        var activeNode: Node? = childAsRoot

                                        while (activeNode != null) {
                                            if (activeNode is FocusTargetNode) {
                                                val externalInjected = activeNode as FocusTargetNode
                                                if (externalRef != null) {
                                                    hasParent = true
                                                }
                                                // A collected target is handed to the third pass
                                                // through targetsWithEvents, where
                                                // refreshFocusEventNodes is called for it, so this
                                                // event node gets no event in this pass.
                                                if (condemned.contains(externalInjected)) {
                                                    oldRef.add(externalInjected)
                                                    needsUpdate = false
                                                }
                                                externalRef = externalInjected
                                            } else if ((activeNode.kindSet and 1024) != 0 && activeNode is DelegatingNode) {
                                                var delegateNode = (activeNode as DelegatingNode).delegate
                                                var stripeDepth = 0
                                                while (delegateNode != null) {
                                                    if ((delegateNode.kindSet and 1024) != 0) {
                                                        stripeDepth++
                                                        if (stripeDepth == 1) {
                                                            activeNode = delegateNode
                                                        } else {
                                                            if (cachedStack == null) {
                                                                cachedStack = Stack(arrayOfNulls<Node>(16))
                                                            }
                                                            if (activeNode != null) {
                                                                cachedStack.add(activeNode)
                                                                activeNode = null
                                                            }
                                                            cachedStack.add(delegateNode)
                                                        }
                                                    }
                                                    delegateNode = delegateNode.child
                                                }
                                                if (stripeDepth == 1) {
                                                    continue
                                                }
                                            }
                                            // Ends the self walk when the pop yields null, exactly
                                            // as in the properties pass.
                                            activeNode = NodeTraversal.pop(cachedStack)
                                        }

                                        val rootMaybe = (child as Node).node
                                        if (!rootMaybe.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // This child walk mirrors the properties pass, but each
                                        // target it finds updates the three flags above instead of
                                        // being collected.
                                        val tmpStack = Stack(arrayOfNulls<Node>(16))
                                        val directRoot = rootMaybe.child
                                        if (directRoot == null) {
                                            NodeTraversal.addChildren(tmpStack, rootMaybe)
                                        } else {
                                            tmpStack.add(directRoot)
                                        }

                                        while (tmpStack.isNotEmpty()) {
                                            val popped = tmpStack.removeAt(tmpStack.size - 1) as Node
                                            if ((popped.aggregateChildKindSet and 1024) == 0) {
                                                NodeTraversal.addChildren(tmpStack, popped)
                                                continue
                                            }

                                            var target: Node? = popped

                                            // Follows the child chain only to the first node
                                            // carrying bit 1024; the break after its inner walk
                                            // leaves deeper nodes on this branch unvisited.
                                            while (target != null) {
                                                if ((1024 and target.kindSet) != 0) {
                                                    var rootTraversal: Stack? = null
                                                    var traverseTarget: Node? = target
                                                    while (traverseTarget != null) {
                                                        if (traverseTarget is FocusTargetNode) {
                                                            val nextInjected = traverseTarget as FocusTargetNode
                                                            if (externalRef != null) {
                                                                hasParent = true
                                                            }
                                                            if (condemned.contains(nextInjected)) {
                                                                oldRef.add(nextInjected)
                                                                needsUpdate = false
                                                            }
                                                            externalRef = nextInjected
                                                        } else if ((traverseTarget.kindSet and 1024) != 0 && traverseTarget is DelegatingNode) {
                                                            var baseDelegate = (traverseTarget as DelegatingNode).delegate
                                                            var traverseIndex = 0
                                                            while (baseDelegate != null) {
                                                                if ((baseDelegate.kindSet and 1024) != 0) {
                                                                    traverseIndex++
                                                                    if (traverseIndex == 1) {
                                                                        traverseTarget = baseDelegate
                                                                    } else {
                                                                        if (rootTraversal == null) {
                                                                            rootTraversal = Stack(arrayOfNulls<Node>(16))
                                                                        }
                                                                        if (traverseTarget != null) {
                                                                            rootTraversal.add(traverseTarget)
                                                                            traverseTarget = null
                                                                        }
                                                                        rootTraversal.add(baseDelegate)
                                                                    }
                                                                }
                                                                baseDelegate = baseDelegate.child
                                                            }
                                                            if (traverseIndex == 1) {
                                                                continue
                                                            }
                                                        }
                                                        traverseTarget = NodeTraversal.pop(rootTraversal)
                                                    }
                                                    break
                                                }
                                                target = target.child
                                            }
                                        }

                                        // Worked cases: if no target was found, Inactive is sent.
                                        // One target sends that target's focusState. Two or more
                                        // targets send combinedFocusState for the event node. If
                                        // any target found was collected, nothing is sent.
                                        if (needsUpdate) {
                                            if (hasParent) {
                                                child.onFocusEvent(FocusEvents.combinedFocusState(child))
                                            } else {
                                                child.onFocusEvent(if (externalRef != null) externalRef.focusState else FocusState.Inactive)
                                            }
                                        }
                                    }
                                }
                                // Shift metadata flags
                                metadataEntry = metadataEntry shr 8
                            }
                            if (bulkSize != 8) break
                        }
                        if (bulkIndex == maxIndexB) break
                    }
                }
                // Cleared for the same reason as the properties set: the final check then reports
                // event nodes queued during the target pass or the callback.
                memberVariableB.clear()

                // Update focus targets whose state may have changed
                val finalNodesFlags = condemned.elements
                val finalMetadata = condemned.metadata
                val finalMaxIndex = finalMetadata.size - 2
                if (finalMaxIndex >= 0) {
                    for (garbageIndex in finalMetadata.indices) {
                        var metadataEntry = finalMetadata[garbageIndex]
                        // Check if this group of 8 slots contains any active elements
                        if (((metadataEntry.inv() shl 7) and metadataEntry and -9187201950435737472L) != -9187201950435737472L) {
                            val garbageSize = 8 - ((garbageIndex - finalMaxIndex).inv() ushr 31)
                            for (garbageVector in 0 until garbageSize) {
                                // Check if the slot is occupied
                                if ((metadataEntry and 0xffL) < 128L) {
                                    val s = finalNodesFlags[(garbageIndex shl 3) + garbageVector] as FocusTargetNode
                                    // Detached targets are skipped and dropped when the set is
                                    // cleared.
                                    if (s.isAttached) {
                                        // The state is captured before invalidateFocus so that a
                                        // change can be detected afterwards.
                                        val beforeAction = s.focusState
                                        s.invalidateFocus()

                                        // Refreshes event nodes when the state changed, or when an
                                        // event node deferred to this target in the second pass
                                        // even though its state stayed the same.
                                        if (beforeAction != s.focusState || oldRef.contains(s)) {
                                            FocusEvents.refreshFocusEventNodes(s)
                                        }
                                    }
                                }
                                // Shift metadata flags
                                metadataEntry = metadataEntry shr 8
                            }
                            if (garbageSize != 8) break
                        }
                        if (garbageIndex == finalMaxIndex) break
                    }
                }
                // condemned is the manager's own focusTargetNodes, so this empties the shared set.
                condemned.clear()

                // Clear the collected targets and notify the listener
                oldRef.clear()
                // onInvalidated runs only after all three sets and targetsWithEvents have been
                // emptied.
                container.onInvalidated.invoke()

                // Each set was cleared after its own pass, so an entry here was added while a
                // later pass or onInvalidated ran, and it is reported through
                // Errors.throwIllegalState.
                if (!memberVariableA.isEmpty()) {
                    Errors.throwIllegalState("Unprocessed FocusProperties nodes")
                    throw NullPointerException()
                }
                if (!memberVariableB.isEmpty()) {
                    Errors.throwIllegalState("Unprocessed FocusEvent nodes")
                    throw NullPointerException()
                }
                if (!condemned.isEmpty()) {
                    Errors.throwIllegalState("Unprocessed FocusTarget nodes")
                    throw NullPointerException()
                }
                return Unit
            }
            22 -> {
                // Acts only while the focus state read through the receiver is Inactive; otherwise
                // the branch does nothing.
                val focusManager = this.receiver as androidx.compose.ui.focus.b_2
                if (focusManager.f.focusState == FocusState.Inactive) {
                    focusManager.c.invoke()
                }
                return Unit
            }
            23 -> {
                (this.receiver as ActionTarget).trigger()
                return Unit
            }
            24 -> {
                (this.receiver as ActionTarget).trigger()
                return Unit
            }
            25 -> {
                val androidComposeView = this.receiver as View
                // Importance for content capture is set only from API 30, while the session lookup
                // needs API 29; below 29 no adapter is built.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentCaptureApi30.setImportantForContentCapture(androidComposeView, 1)
                }

                var adapter: ContentCaptureAdapter? = null
                if (Build.VERSION.SDK_INT >= 29) {
                    val contentCaptureSession = ContentCaptureApi29.getContentCaptureSession(androidComposeView)
                    if (contentCaptureSession != null) {
                        adapter = ContentCaptureAdapter(contentCaptureSession, androidComposeView)
                    }
                }
                // The only branch that returns an object: the adapter, or null when the API level
                // is too low or no capture session exists.
                return adapter
            }
            26 -> {
                val androidComposeView = this.receiver as ComposeRootView
                // Clears focus only when the root is focused itself or hasFocus reports focus;
                // otherwise nothing happens.
                if (androidComposeView.isFocused() || androidComposeView.hasFocus()) {
                    androidComposeView.clearFocus()
                }
                return Unit
            }
            else -> {
                // Every unlisted id, including negative ones, ends here and returns whatever
                // fetchValue yields.
                return (this.receiver as ComposeRootView).fetchValue()
            }
        }
    }
}
